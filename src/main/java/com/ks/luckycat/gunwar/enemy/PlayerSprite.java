/*
 * Controls the player. Input methods set the Box2D body's velocity and choose animation frame
 * ranges, while fireInDirection computes launch data and spawns bullet sprites into the shared
 * stage scene. Shared flags sequence the states: attacking blocks stand and move animations until
 * AttackAnimationListener calls resetAttack. dead is set by the death and hurt listeners and lasts
 * until respawn posts RespawnResetTask three seconds later. Cloaking and respawning both use the
 * game handler for delayed tasks and numbered messages.
 */
package com.ks.luckycat.gunwar.enemy;

import android.os.Handler;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.ks.luckycat.gunwar.stage.GameStage;
import com.ks.luckycat.gunwar.texture.GameTextures;
import com.ks.luckycat.gunwar.ui.BodyUtils;
import com.ks.luckycat.gunwar.ui.GameSettings;
import com.ks.luckycat.gunwar.ui.SoundEffects;
import com.ks.luckycat.gunwar.ui.SoundId;

import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveByModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * The player, whose position comes from a Box2D body. Move methods set body velocity, and animation
 * frame ranges show the state. The dead, respawning and cloaked flags decide which actions still
 * run.
 */
public final class PlayerSprite extends AnimatedSprite
{

  /**
   * animation state
   */
  public int animState;

  /**
   * move state
   */
  private float moveX;

  /**
   * dead indicator
   */
  public boolean dead;

  /**
   * respawning indicator
   */
  public boolean respawning;

  /**
   * moving speed
   */
  private final float moveSpeed;

  /**
   * body
   */
  public Body body;

  /**
   * last movement state
   */
  private int lastState;

  /**
   * attacking indicator
   */
  public boolean attacking;

  /**
   * shooting indicator
   */
  public boolean shooting;

  /**
   * pause indicator
   */
  public boolean paused;

  /**
   * landed indicator
   */
  public boolean landed;

  /**
   * level being played
   */
  public int level;

  /**
   * current weapon
   */
  public int weaponType;

  /**
   * cloaked indicator
   */
  public boolean cloaked;

  /**
   * respawn task
   */
  private Runnable respawnTask;

  /**
   * game handler for sending out events
   */
  Handler handler;

  /**
   * sound player
   */
  SoundEffects soundPlayer;

  /**
   * cloak end task
   */
  private Runnable cloakEndTask;

  int shotMode;

  /**
   * flags read by the stage's contact and input handlers
   */
  public boolean knockedBack, hurt, controlLocked, unlockOnLanding, leftWall;

  /**
   * @param texture
   * @param bufferObjectManager
   * @param handler
   * @param soundPlayer
   */
  public PlayerSprite(TiledTextureRegion texture, VertexBufferObjectManager bufferObjectManager,
                      Handler handler,SoundEffects soundPlayer) {
    super(100, 100, texture, bufferObjectManager);
    // -1 matches no stand or move state, so the first playStandAnimation or moveWithDirection call
    // always passes the same-state check.
    this.animState     = -1;
    this.moveX         = 0;
    this.moveSpeed     = 4;
    this.attacking     = false;
    this.shooting      = false;
    this.paused        = false;
    this.landed        = false;
    this.lastState     = -1;
    this.level         = 1;
    this.weaponType    = 1;
    // Both tasks are created once and reused for every delayed post from respawn and cloak.
    this.respawnTask   = new RespawnResetTask(this);
    this.cloakEndTask  = new CloakEndTask(this);
    this.cloaked       = false;
    this.handler       = handler;
    this.soundPlayer   = soundPlayer;
    this.setCullingEnabled(true);
    this.shotMode=1;

    this.setScale(1.12f);
    // FallDetectHandler turns sensor mode back off and sets landed once the body moves downward,
    // as long as shooting is false.
    this.registerUpdateHandler(new FallDetectHandler(this));
  }

  final void fireBullet(float x, float y, float vX, float vY, float r) {
    TextureRegion tex = null;

    // Weapon 4 reuses the weapon 2 bullet texture.
    switch (this.weaponType) {
      case 1:
        tex = GameTextures.getInstance().zBullet1;
        break;
      case 2:
        tex = GameTextures.getInstance().zBullet2;
        break;
      case 3:
        tex = GameTextures.getInstance().zBullet3;
        break;
      case 4:
        tex = GameTextures.getInstance().zBullet2;
        break;
      default:
        break;
    }
    if (weaponType == 3)
      this.shotMode = 3;
    
    // Each call creates a new Sprite. MoveByModifier moves it by (vX, vY) over 0.6 seconds, so vX
    // and vY are total displacement rather than speed per second. For example, vX 300 carries the
    // bullet 300 pixels in 0.6 s.
    Sprite bullet = new Sprite(x, y, tex, this.getVertexBufferObjectManager());
    GameStage.scene.attachChild(bullet);
    bullet.setRotation(r);

    ModifierFinishListener finishListener = new ModifierFinishListener(this, bullet);
    IEntityModifier mod = new MoveByModifier(0.6f, vX, vY, finishListener);
    bullet.registerEntityModifier(mod);
    bullet.registerUpdateHandler(new CollisionUpdateHandler(this, bullet));
  }

  /**
   * Detaches the sprite and clears its modifiers and handlers on the update thread.
   */
  static void detachOnUpdateThread(PlayerSprite owner, Sprite sprite) {
    ((BaseGameActivity) GameStage.appContext).runOnUpdateThread(new ModifierRemovalTask(owner, sprite));
  }

  public final void jump() {
    if (!dead) {
      landed = false;

      // Sensor mode is turned on only while x lies strictly between the two stage walls, so the
      // rising body passes through other fixtures. Near or beyond a wall it keeps colliding.
      if (this.getX() > GameStage.leftWall.getX() &&
          this.getX() < GameStage.rightWall.getX())
        BodyUtils.setBodySensor(body, true);
      // The jump counts as an attack, so stand and move calls cannot replace its animation until
      // AttackAnimationListener calls resetAttack.
      this.attacking = true;

      float vX = 0f;

      // Only the sign of moveX is used: any leftward input gives -4, rightward input gives 4, and
      // no input gives 0. The y value -16 is upward, since FallDetectHandler treats positive y
      // velocity as falling.
      if (moveX != 0)
        vX = (moveX < 0) ? -moveSpeed : moveSpeed;
      body.setLinearVelocity(vX, -16f);
      // Plays four frames, 60 to 63, at 140 ms each with a loop count of 0.
      this.animate(new long[] { 140, 140, 140, 140 }, 60, 63, 0, new AttackAnimationListener(this));
    }
  }

  public final void dieAt(float worldX) {
    // Plays frames 64 to 69. HurtAnimationListener then handles the dead flag, the sound and the
    // respawn at worldX.
    this.animate(new long[] { 140, 140, 140, 140, 140, 140 }, 64, 69, 0, new HurtAnimationListener(this, worldX));
  }

  public final void playStandAnimation(int state) {
    // A dying sprite keeps its death animation, whose listener respawns it.
    if (dead && !respawning)
      return;
    moveX = 0;
    int start = 0, end = 0;

    // States above 9 are mirrored forms: for example, 16 flips the sprite and becomes 7. State 9
    // is not reduced, because 9 - 9 is 0.
    if ((state - 9) > 0) {
      this.setFlippedHorizontal(true);
      state -= 9;
    }

    // Same-state calls, and calls made during an attack, return before velocity is zeroed, so a
    // jump in progress keeps its velocity.
    if (this.animState == state || this.attacking)
      return;
    body.setLinearVelocity(0, 0);
    this.animState = state;

    // State 7 maps to frames 0 to 9, state 8 to 10 to 19, and state 9 to 20 to 29. Any other state
    // leaves start and end at 0, which gives a one-frame animation of frame 0.
    switch (state) {
      case 7:
        start = 0;
        end   = 9;
        break;
      case 8:
        start = 10;
        end   = 19;
        break;
      case 9:
        start = 20;
        end   = 29;
        break;
      default:
        break;
    }

    // One 200 ms duration per frame: for example, state 7 gives 10 entries. The animation loops.
    long[] time = new long[(end - start) + 1];

    for (int i = 0; i < time.length; i++)
      time[i] = 200;

    this.animate(time, start, end, true);
  }

  public synchronized final void moveWithDirection(int state, float mX) {
    if (dead)
      return;
    this.moveX = mX;
    int nModState = 0;
    this.lastState = state;

    // States 4 to 6 are mirrored forms of 1 to 3: for example, 5 flips the sprite and becomes 2.
    // States 1 to 3 clear the flip.
    if ((state - 3) > 0) {
      this.setFlippedHorizontal(true);
      state -= 3;
    }
    else
      this.setFlippedHorizontal(false);

    // Only the sign of mX matters, and mX of 0 counts as rightward, giving +4. Vertical velocity
    // is set to 0.
    float vX = (mX < 0) ? -moveSpeed : moveSpeed;

    // Velocity is set before the same-state and attacking check, so it changes even when the
    // current animation is kept.
    body.setLinearVelocity(vX, 0f);

    if (animState == state || attacking)
      return;
    animState = state;

    // The mapping takes two steps: state 1 becomes 40 and frames 50 to 59, state 2 becomes 41 and
    // frames 30 to 39, and state 3 becomes 42 and frames 40 to 49. Any other state gives frame 0
    // only.
    switch (state) {
      case 1:
        nModState = 40;
        break;
      case 2:
        nModState = 41;
        break;
      case 3:
        nModState = 42;
        break;
      default:
        break;
    }

    int start = 0, end = 0;

    switch (nModState) {
      case 40:
        start = 50;
        end   = 59;
        break;
      case 41:
        start = 30;
        end   = 39;
        break;
      case 42:
        start = 40;
        end   = 49;
        break;
      default:
        break;
    }

    long[] time = new long[(end - start) + 1];

    // Each frame lasts 40 ms, five times faster than the stand frames, and the animation loops.
    for (int i = 0; i < time.length; i++)
      time[i] = 40;
    this.animate(time, start, end, true);
  }

  public final void shoot(String direction) {
    if (!dead) {
      // Sensor mode is turned on and shooting is set, which keeps FallDetectHandler from turning
      // sensor mode off.
      BodyUtils.setBodySensor(body, true);
      shooting = true;

      if (direction.equals("s"))
        this.playStandAnimation(9);
      else
        this.playStandAnimation(7);
    }
  }

  public final void resetAttack() {
    if (!dead && attacking) {
      this.attacking = false;
      // Resetting animState to -1 lets the following stand or move call pass its same-state check
      // and restart an animation.
      this.animState = -1;

      // With no horizontal input, GameStage.direction chooses stand state 9 for "s" and 7
      // otherwise. Otherwise the last move state resumes with the stored moveX.
      if (moveX == 0) {
        if (GameStage.direction.equals("s"))
          this.playStandAnimation(9);
        else
          this.playStandAnimation(7);
      }
      else
        this.moveWithDirection(lastState, moveX);
    }
  }

  public final void respawn(float x) {
    GameSettings settings = new GameSettings(GameStage.appContext);

    // A FIVE_LIFE status of 0 sends message 9 instead of respawning.
    if (settings.getStatusValue("FIVE_LIFE") == 0) {
      handler.sendEmptyMessage(9);
    }
    else {
      // -1 means keep the current x. A repeated -1 request during a respawn is ignored, but an
      // explicit x always proceeds.
      if (respawning && x == -1)
        return;
      // respawning is set before playStandAnimation, whose guard lets a dead sprite through only
      // while respawning. Clearing attacking and animState keeps its other checks from skipping
      // the animation.
      respawning = true;
      animState  = -1;
      attacking  = false;

      this.playStandAnimation(7);

      Vector2 vect = null;

      // Both branches set the body's y to 0. An explicit x is shifted by 2, so respawn(10) puts
      // the body's x at 8.
      if (x == -1) {
        float posX = body.getPosition().x;
        vect = Vector2Pool.obtain(posX, 0);
      }
      else
        vect = Vector2Pool.obtain(x - 2, 0);

      body.setTransform(vect, 0);
      Vector2Pool.recycle(vect);
      // While respawning, the reduced alpha shows that playDeathAnimation ignores hits.
      // respawnTask clears the flags and restores alpha after 3000 ms.
      this.setAlpha(0.3f);
      handler.sendEmptyMessage(3);
      handler.postDelayed(respawnTask, 3000);
    }
  }

  public final void turnFacing(String direction) {
    if (!dead) {
      // "s" shows stand state 9. Any other direction shows stand state 7 with no input, or resumes
      // the last movement.
      if (direction.equals("s"))
        this.playStandAnimation(9);
      else if (moveX == 0)
        this.playStandAnimation(7);
      else
        this.moveWithDirection(lastState, moveX);
    }
  }

  public final void playDeathAnimation() {
    // Ignored while dead, respawning or cloaked. Velocity is zeroed, then frames 70 to 75 play
    // with DeathAnimationListener.
    if (!dead && !respawning && !cloaked) {
      body.setLinearVelocity(0, 0);
      this.animate(new long[] { 140, 140, 140, 140, 140, 140 }, 70, 75, 0, new DeathAnimationListener(this));
    }
  }

  /**
   * Computes muzzle position, velocity, rotation and spread for the given direction
   * and fires the current weapon.
   */
  public final void fireInDirection(String direction) {
    float x = this.getX();
    float y = this.getY();

    float vX  = 0;
    float vY  = 0;
    float r   = 0;
    // Only weapon 4 reads sX and dif, as the per-bullet spread steps for x and y velocity.
    float dif = 0, sX = 0, sY = 0;

    // For each diagonal, x gets a per-weapon muzzle offset and sY a per-direction one. The
    // rotation matches the direction: ne -45, sw 135, se 45, nw -135.
    if (direction.equals("ne")) {
      sY = y + 19f;
      r  = -45.0f;
      vX = 400f;

      switch (weaponType) {
        case 1:
          x  += 24f;
          break;
        case 2:
          x  += 40f;
          break;
        case 3:
          x  += 21f;
          break;
      }

      if (weaponType == 4) {
        x += 24;
        sX = 16;
        dif = 16;
      }

      vY = -300f;
    }
    else if (direction.equals("sw")) {
      sY = y + 34f;
      r  = 135f;
      vX = -450f;

      switch (weaponType) {
        case 1:
          x  += 6f;
          break;
        case 2:
          x  -= 20f;
          break;
        case 3:
          x  += 5f;
          break;
      }

      if (weaponType == 4) {
        x += 24;
        sX = -16;
        dif = -16;
      }

      vY = 300f;
    }
    else if (direction.equals("se")) {
      sY = y+26f;
      r  = 45f;
      vX = 450f;

      switch (weaponType) {
        case 1:
          x  += 30f;
          break;
        case 2:
          sY += 4f;
          x  += 40f;
          break;
        case 3:
          x  += 14f;
          break;
      }

      if (weaponType == 4) {
        x += 24;
        sX = 16;
        dif = -16;
      }
      vY = 300f;
    }
    else if (direction.equals("nw")) {
      sY = y+6f;
      r  = -135f;
      vX = -400f;

      switch (weaponType) {
        case 1:
          x  += 4f;
          break;
        case 2:
          x  -= 25f;
          break;
        case 3:
          x  -= 8f;
          break;
      }
      if (weaponType == 4) {
        x += 24;
        sX = -16;
        dif = 16;
      }

      vY = -300f;
    }
    else if (direction.equals("e")) {
      x  += 20f;
      sY = y + 25f;
      r  = 0f;
      vX = 300;

      switch (weaponType) {
        case 2:
          x += 35f;
          break;
        case 3: 
          sY += 4f;
          break;
      }
      if (weaponType == 4) {
        x  += 17;
        dif = 16;
      }

      vY = 0f;
    }
    else if (direction.equals("w")) {
      x  += 10f;
      sY = y + 25f;
      r  = 180f;
      vX = -300f;

      switch (weaponType) {
        case 2:
          x  -= 35f;
          break;
        case 3:
          sY += 4f;
          break;
      }
      if (weaponType == 4) {
        x  -= 4;
        dif = 16;
      }

      vY = 0f;
    }
    else if (direction.equals("s")) {
      // "s" splits on attacking. A standing shot travels horizontally, with its sign set by
      // flipping. During a jump it fires downward, with positive vY and r of 90.
      if (!attacking) {
        x += 30f;
        sY = y + 41f;

        if (this.isFlippedHorizontal()) {
          x -= 30f;
          sY += 2f;
          r  = 180f;
          vY = -300f;
        }
        else {
          vY = 300f;
          r  = 0f;
        }

        switch (weaponType) {
          case 2:
            x += 10f;
            break;
          case 3:
            sY  += 2f;
            break;
        }

        // The sign computed into vY is moved into vX so the shot travels horizontally: a flipped
        // sprite gives vX -300, otherwise vX is 300.
        vX = vY;
        vY = 0f;

        if (weaponType == 4)
          dif = 16;
      }
      else {
        if (this.isFlippedHorizontal()) {
          x = x + 40f;
          sY = y +20f;
        }
        else {
          x = x + 10f;
          sY = y +20f;
        }
        r  = 90f;
        vX = 0f;
        vY = 315f;

        switch (weaponType) {
          case 1:
            r  = 90f;
            break;
          case 2:
            r  = 90f;
            sY += 40f;
            break;
          case 3:
            r = 90f;
            x -= 10f;
            sY += 10f;
            break;
        }
        if (weaponType == 4)
          sX = 16f;
      }
    }
    else if (direction.equals("n")) {
      // "n" fires upward with vY -300. Only the x muzzle offset depends on flipping.
      if (this.isFlippedHorizontal()) {
        x = x + 34f;
        sY = y + 2f;
      }
      else {
        x = x + 6f;
        sY = y + 2f;
      }

      r  = -90f;
      vX = 0;
      vY = -300f;

      switch (weaponType) {
        case 3:
          x  -= 9f;
          break;
      }
      if (weaponType == 4)
        sX = 16f;
    }
    else {
      // Any other direction string fires horizontally like the standing "s" shot. dif of 16 is set
      // for every weapon here, but only weapon 4 reads it.
      if (this.isFlippedHorizontal()) {
        x -= 5f;
        vY = -300f;
        r = 180f;
      }
      else {
        x += 20f;
        vY = 300f;
        r  = 0f;
      }

      sY = y + 25f;

      vX = vY;
      vY = 0;
      sX = 0;
      dif = 16;
    }

    LaunchData bullet = new LaunchData();
    bullet.x = x;
    bullet.setY(sY);
    bullet.setVelocityX(vX);
    bullet.setVelocityY(vY);
    bullet.rotation = r;
    bullet.spreadVelocityX = sX;
    bullet.spreadVelocityY = dif;

    switch (weaponType) {
      case 1:
        soundPlayer.playSound(SoundId.GUN1);
        this.fireBullet(bullet.x, bullet.getY(), bullet.getVelocityX(), bullet.getVelocityY(), bullet.rotation);
        break;
      case 2:
        soundPlayer.playSound(SoundId.GUN2);
        // Weapon 2 fires through BulletFireThread, which calls fireBullet twice, each call after a
        // 100 ms sleep, from that thread.
        new BulletFireThread(this, bullet).start();
        break;
      case 3:
        soundPlayer.playSound(SoundId.GUN3);
        this.fireBullet(bullet.x, bullet.getY(), bullet.getVelocityX(), bullet.getVelocityY(), bullet.rotation);
        break;
      case 4:
        soundPlayer.playSound(SoundId.GUN2);
        // Five bullets are offset by (j - 2), from -2 to 2, times the spread. For example, ne with
        // weapon 4 gives vX from 368 to 432 and vY from -332 to -268.
        for (int j = 0; j < 5; j++) {
          this.fireBullet(bullet.x, bullet.getY(), bullet.getVelocityX() + (j - 2) * bullet.spreadVelocityX,
              bullet.getVelocityY() + (j - 2) * bullet.spreadVelocityY, bullet.rotation);
        }
        break;
    }
  }

  public final void cloak() {
    // While cloaked, playDeathAnimation ignores hits. RespawnResetTask leaves the alpha at 0.3
    // until cloakEndTask runs after 20000 ms.
    this.setAlpha(0.3f);
    cloaked = true;

    handler.postDelayed(cloakEndTask, 20000);
  }
}
