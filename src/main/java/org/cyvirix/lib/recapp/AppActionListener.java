/*
 * Callbacks for the OK and Cancel buttons of RecommendAppView_Dynamic.
 */
package org.cyvirix.lib.recapp;

public interface AppActionListener {
    void onOkClicked();
    void onCancelClicked();
}
