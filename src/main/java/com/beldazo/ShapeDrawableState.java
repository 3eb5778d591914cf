/*
 * Shared constant state for PathShapeDrawable, holding the shape, paint, tint, bitmap and flag
 * fields. Both newDrawable overloads build a PathShapeDrawable from this same state object and
 * ignore the Resources argument. The copy constructor gives the new state its own ShapeState with
 * separate fill and stroke Paint copies, while the tint defaults, mutated flag and changing
 * configurations are carried over.
 */
package com.beldazo;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public final class ShapeDrawableState extends Drawable.ConstantState {

  public ShapeState shapeState;

  public Paint paint;
  public PorterDuff.Mode tintMode;
  public ColorStateList tintList;
  public boolean mutated;

  public ColorStateList defaultTintList;

  public PorterDuff.Mode defaultTintMode;
  public int density;
  public Bitmap bitmap;
  public int changingConfigs;
  public boolean dirty;
  public boolean autoMirror;

  public ShapeDrawableState() {
    this.shapeState = new ShapeState();

    this.defaultTintList = null;
    this.defaultTintMode = PathShapeDrawable.DEFAULT_TINT_MODE;
  }


  public ShapeDrawableState(ShapeDrawableState state) {
    this.defaultTintList = null;
    this.defaultTintMode = PathShapeDrawable.DEFAULT_TINT_MODE;

    // With a null source, shapeState stays null, unlike in the no-argument constructor.
    if (state != null) {
      changingConfigs = state.changingConfigs;

      shapeState = new ShapeState(state.shapeState);
      // Each paint gets a new Paint copy, so the two states never share Paint objects.
      if (state.shapeState.fillPaint != null) {
        shapeState.fillPaint = new Paint(state.shapeState.fillPaint);
      }
      if (state.shapeState.strokePaint != null) {
        shapeState.strokePaint = new Paint(state.shapeState.strokePaint);
      }

      defaultTintList = state.defaultTintList;
      defaultTintMode = state.defaultTintMode;
      mutated = state.mutated;
    }
  }


  @Override
  public int getChangingConfigurations() {
    return changingConfigs;
  }


  @Override
  public final Drawable newDrawable() {
    return new PathShapeDrawable(this);
  }


  @Override
  public final Drawable newDrawable(Resources res) {
    return new PathShapeDrawable(this);
  }
}
