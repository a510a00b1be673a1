/* Stand-in for AndEngine GLES2's RotationModifier: turns from one absolute angle (degrees) to another. No drawing. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class RotationModifier extends DurationEntityModifier {
    private final float mFromRotation;
    private final float mToRotation;

    public RotationModifier(float pDuration, float pFromRotation, float pToRotation) {
        super(pDuration, null);
        mFromRotation = pFromRotation;
        mToRotation = pToRotation;
    }

    @Override
    protected void onSetInitialValues(IEntity pEntity) {
        pEntity.setRotation(mFromRotation);
    }

    @Override
    protected void onSetValues(IEntity pEntity, float pFromFraction, float pToFraction) {
        pEntity.setRotation(mFromRotation + (mToRotation - mFromRotation) * pToFraction);
    }
}
