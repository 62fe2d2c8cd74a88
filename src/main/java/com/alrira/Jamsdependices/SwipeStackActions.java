package com.alrira.Jamsdependices;

/**
 * The card stack on screen registers itself in swipeStack2; a card's action then swipes it away.
 */
public abstract class SwipeStackActions {
    public static SwipeStackActions swipeStack2;

    public abstract void onViewSwipedToRight();
}
