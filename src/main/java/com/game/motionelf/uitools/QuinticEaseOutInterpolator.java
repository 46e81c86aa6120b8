/*
 * Quintic ease-out curve: it shifts the input by -1 and returns 1 + f^5, so 0 maps to 0, 1 maps to
 * 1, and 0.5 maps to 0.96875.
 */
package com.game.motionelf.uitools;

import android.view.animation.Interpolator;

class QuinticEaseOutInterpolator
    implements Interpolator
{

    QuinticEaseOutInterpolator()
    {
    }

    public float getInterpolation(float f)
    {
        f--;
        return 1.0F + f * (f * f * f * f);
    }
}
