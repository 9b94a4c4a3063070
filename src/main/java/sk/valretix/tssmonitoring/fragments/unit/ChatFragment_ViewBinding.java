/*
 * Binds ChatFragment's message list and input views from a layout, and clears them on unbind. The
 * lookups fail if either id is missing or the view has the wrong type.
 */
package sk.valretix.tssmonitoring.fragments.unit;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stfalcon.chatkit.messages.MessageInput;
import com.stfalcon.chatkit.messages.MessagesList;

import sk.valretix.tssproteng.R;

public class ChatFragment_ViewBinding implements Unbinder {
  private ChatFragment target;

  public ChatFragment_ViewBinding(ChatFragment target, View view) {
    this.target = target;

    target.messageList = Utils.findRequiredViewAsType(view, R.id.message_list, "field 'messageList'", MessagesList.class);
    target.input = Utils.findRequiredViewAsType(view, R.id.input, "field 'input'", MessageInput.class);
  }

  @Override
  public void unbind() {
    ChatFragment target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageList = null;
    target.input = null;
  }
}
