/*
 * Empty marker interface that declares no methods, so implementing it requires nothing.
 */
package com.game.motionelf.listener;

public interface BaseListener
{
}
