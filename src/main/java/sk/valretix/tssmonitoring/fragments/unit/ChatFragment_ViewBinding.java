package sk.valretix.tssmonitoring.fragments.unit;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stfalcon.chatkit.messages.MessageInput;
import com.stfalcon.chatkit.messages.MessagesList;

import sk.valretix.tssproteng.R;

public class ChatFragment_ViewBinding implements Unbinder {
  public ChatFragment_ViewBinding(ChatFragment target, View view) {
    target.messageList = Utils.findRequiredViewAsType(view, R.id.message_list, "field 'messageList'", MessagesList.class);
    target.input = Utils.findRequiredViewAsType(view, R.id.input, "field 'input'", MessageInput.class);
  }

}
