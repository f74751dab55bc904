package com.welrinia.bhagwan.utility;

/**
 * Hands a swiped member row to its listener (used to remove a member by a swipe).
 */
public class SwipeForMembers extends RecyclerItemTouchHelper {

    public SwipeForMembers(int dragDirs, int swipeDirs, RecyclerItemTouchHelperListener listener) {
        super(dragDirs, swipeDirs, listener);
    }
}
