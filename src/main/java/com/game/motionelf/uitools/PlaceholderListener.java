/*
 * Declares a package-private interface with no methods, usable as a marker type.
 */
package com.game.motionelf.uitools;

interface PlaceholderListener
{
}
