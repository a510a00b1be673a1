/* Stand-in for AndEngine GLES2's SpriteBackground: takes the sprite. No drawing. */
package org.andengine.entity.scene.background;

import org.andengine.entity.sprite.Sprite;

public class SpriteBackground implements IBackground {
    public SpriteBackground(Sprite pSprite) {
    }
}
