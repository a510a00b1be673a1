/* Stand-in for AndEngine GLES2's MoveModifier: moves from one absolute position to another. No drawing. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveModifier extends DurationEntityModifier {
    private final float mFromX;
    private final float mToX;
    private final float mFromY;
    private final float mToY;

    public MoveModifier(float pDuration, float pFromX, float pToX, float pFromY, float pToY) {
        this(pDuration, pFromX, pToX, pFromY, pToY, null);
    }

    public MoveModifier(float pDuration, float pFromX, float pToX, float pFromY, float pToY,
            IEntityModifierListener pEntityModifierListener) {
        super(pDuration, pEntityModifierListener);
        mFromX = pFromX;
        mToX = pToX;
        mFromY = pFromY;
        mToY = pToY;
    }

    @Override
    protected void onSetInitialValues(IEntity pEntity) {
        pEntity.setPosition(mFromX, mFromY);
    }

    @Override
    protected void onSetValues(IEntity pEntity, float pFromFraction, float pToFraction) {
        pEntity.setPosition(mFromX + (mToX - mFromX) * pToFraction, mFromY + (mToY - mFromY) * pToFraction);
    }
}
