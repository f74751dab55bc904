/* Stand-in for the PickImage library (not served here): hears that no image was picked. */
package com.vansuita.pickimage.listeners;

public interface IPickCancel {
    void onCancelClick();
}
