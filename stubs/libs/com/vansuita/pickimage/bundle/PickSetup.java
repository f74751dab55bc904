/* Stand-in for the PickImage library (not served by any registry here): the pick settings. */
package com.vansuita.pickimage.bundle;

public class PickSetup {
}
