/*
 * Receives instant messages as XML, turns each into a Message and posts it on the default
 * EventBus. System messages also get a "result" receipt sent back through IMClient. They are then
 * stored on a disk IO thread, where duplicates for the current user are skipped and the user's
 * unread counter for that category is raised.
 */
package com.dorsavik.mnshop.moudle.main;

import android.text.TextUtils;

import com.talrera.compose.im.IMClient;
import com.talrera.compose.im.IMReceiverHandler;
import com.talrera.compose.im.IMUtils;
import com.talrera.compose.util.AppExecutors;
import com.dorsavik.mnshop.base.App;
import com.dorsavik.mnshop.bean.Account;
import com.dorsavik.mnshop.bean.Message;
import com.dorsavik.mnshop.moudle.repository.AppDatabase;
import com.dorsavik.mnshop.moudle.repository.MsgType;
import com.dorsavik.mnshop.moudle.repository.dao.MsgTypeDao;

import de.greenrobot.event.EventBus;

import org.litepal.LitePal;

import java.util.List;

public class MyIMReceiverHandler extends IMReceiverHandler {

    public MyIMReceiverHandler(String threadName) {
        super(threadName);
    }

    public MyIMReceiverHandler() {

    }

    @Override
    public void handleCustomMsgReceived(String msg) {

    }

    /**
     * Any category other than Order or Activity, including a missing one, is stored as Inform, so
     * the counter below always gets one of the three keys.
     */
    private static void saveSystemMessage(Message message) {
        if(android.text.TextUtils.equals(Message.Order,message.systemMessageType)){
            message.systemMessageType= Message.Order;
        }else if(android.text.TextUtils.equals(Message.Activity,message.systemMessageType)){
            message.systemMessageType= Message.Activity;
        }else {
            message.systemMessageType = Message.Inform;
        }
        // A message already stored with the same message_id and addressed to the current user's
        // "@mk" address is neither saved again nor counted.
        List<Message> messages = LitePal.where("message_id = ? and to = ?", message
                .message_id, Account.curUid() + "@mk").find(Message.class);
        if (!messages.isEmpty()) return;
        message.save();
        if(!TextUtils.isEmpty(message.systemMessageType)){
            //增加新的未读数量
            MsgTypeDao dao = AppDatabase.getInstance(App.mContext).unreadDao();

            // Reuses this user's row for the category or starts a new one. For example, an unread
            // count of 3 becomes 4, and the time and preview are replaced by this message's at
            // value and its subject, or its body when the subject is empty.
            MsgType type = dao.get(App.myAccount.data.userId, message.systemMessageType);
            if(type == null){
                type = new MsgType();
            }
            type.setUserId(App.myAccount.data.userId);
            type.setUnread(type.getUnread() + 1);
            type.setType(message.systemMessageType);
            type.setTime(Long.parseLong(message.at));
            type.setContent(TextUtils.isEmpty(message.subject) ? message.body : message.subject);

            dao.insert(type);
        }
    }

    @Override
    public void handleMsgReceived(String xml) {
        Message message = IMUtils.parseXml(xml, Message.class);
        if (message == null) return;
        // A missing timestamp becomes the current epoch time in seconds as a string, because
        // saveSystemMessage later parses it with Long.parseLong.
        if(TextUtils.isEmpty(message.at)){
            message.at = ""+System.currentTimeMillis()/1000;
        }

        if(message.type.equals("system")){
            // The save runs off the receiving thread, and the receipt below is sent without
            // waiting for it.
            AppExecutors.diskIO().execute(() -> {
                // 系统消息存储到数据库
                saveSystemMessage(message);
            });
            // 返回一个确认消息
            Message result = new Message();
            // The receipt swaps sender and recipient and echoes message_id, which ties the reply
            // to the delivered message.
            result.from = message.to;
            result.to = message.from;
            result.type = "result";
            result.message_id = message.message_id;
            IMClient.getIns().sendMessage(IMUtils.toXml(result));
        }
        // Every parsed message, system or not, reaches EventBus subscribers.
        EventBus.getDefault().post(message);

    }

}
