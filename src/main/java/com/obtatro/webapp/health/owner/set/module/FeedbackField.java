/*
 * Observable fields bound to the feedback screen: the hint, the message body, the button label,
 * and a character counter that starts at "0 / 256".
 */
package com.obtatro.webapp.health.owner.set.module;

import android.databinding.ObservableField;

public class FeedbackField {

    public ObservableField<String> msgHint = new ObservableField<>("");
    public ObservableField<String> reportMsg = new ObservableField<>("");
    public ObservableField<String> btnTxt = new ObservableField<>("");
    public ObservableField<String> remainTxtStyle = new ObservableField<>("0 / 256");
}
