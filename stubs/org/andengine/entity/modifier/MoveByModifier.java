/* Stand-in for AndEngine GLES2's MoveByModifier: moves relative to wherever the entity is. No drawing. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveByModifier extends DurationEntityModifier {
    private final float mX;
    private final float mY;

    public MoveByModifier(float pDuration, float pX, float pY) {
        this(pDuration, pX, pY, null);
    }

    public MoveByModifier(float pDuration, float pX, float pY, IEntityModifierListener pEntityModifierListener) {
        super(pDuration, pEntityModifierListener);
        mX = pX;
        mY = pY;
    }

    @Override
    protected void onSetValues(IEntity pEntity, float pFromFraction, float pToFraction) {
        final float step = pToFraction - pFromFraction;
        pEntity.setPosition(pEntity.getX() + mX * step, pEntity.getY() + mY * step);
    }
}
