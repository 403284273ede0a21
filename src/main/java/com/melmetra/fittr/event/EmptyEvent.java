/*
 * Carries no fields, so only the type itself conveys anything.
 */
package com.melmetra.fittr.event;

public class EmptyEvent {
}
