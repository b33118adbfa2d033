/*
 * Reports a new leak image, or a seek value where index 0 or 1 names the seek bar.
 */
package com.sg.melrenex.widget;

/**
 * 漏光选择监听器，包括漏光资源的改变和数值的改变
 *
 */
public interface LeakChangeListener {
    public void onLeakResourceChanged(org.cyvirix.lib.resource.ImageResource res);

    public void onLeakValueChanged(int index, int value);
}
