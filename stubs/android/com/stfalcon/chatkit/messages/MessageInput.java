// Stand-in for chatkit's MessageInput: the chat's input row, a plain RelativeLayout here (the app calls nothing on it).
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class MessageInput extends RelativeLayout {

    public MessageInput(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
