/* Stand-in for AndEngine GLES2's SimpleBaseGameActivity: resources and scene are created by plain calls. No drawing. */
package org.andengine.ui.activity;

import org.andengine.entity.scene.Scene;

public abstract class SimpleBaseGameActivity extends BaseGameActivity {
    @Override
    protected abstract void onCreateResources();

    @Override
    protected abstract Scene onCreateScene();
}
