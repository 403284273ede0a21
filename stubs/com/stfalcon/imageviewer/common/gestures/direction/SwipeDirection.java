// Stand-in for StfalconImageViewer's swipe direction (com.stfalcon.imageviewer...SwipeDirection).
package com.stfalcon.imageviewer.common.gestures.direction;

public enum SwipeDirection {
    NOT_DETECTED, UP, DOWN, LEFT, RIGHT
}
