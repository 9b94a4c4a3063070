/*
 * Holds the chat message list and input views, bound by ButterKnife view ids.
 */
package sk.valretix.tssmonitoring.fragments.unit;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.stfalcon.chatkit.messages.MessageInput;
import com.stfalcon.chatkit.messages.MessagesList;

import sk.valretix.tssproteng.R;

public class ChatFragment extends Fragment{

    @BindView(R.id.message_list)
    MessagesList messageList;
    @BindView(R.id.input)
    MessageInput input;
}
