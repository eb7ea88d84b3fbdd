/*
 * Holds the shared constants for the chat module: Intent extra keys, message attribute keys and
 * values, chat and user type codes, menu item ids, account state strings and numeric message
 * types. CMHelper reads the user-id, real-name and custom-message keys when it fills the Intent
 * for the chat screen. It also passes the MsgType codes to SocketManager as the type of each
 * outgoing chat message. These values travel between screens and over the socket, so changing one
 * changes what the other side has to match.
 */
package com.obtatro.webapp.health.communication;

public class CMConstant {
    public static final int REQUEST_CODE_PERMISSION = 401;
    public static final String EM_MEMBER_NAME = "em_member_name";
    public static final String ACTION_GROUP_CHANAGED = "action_group_changed";
    public static final String ACTION_CONTACT_CHANAGED = "action_contact_changed";

    public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
    public static final String GROUP_USERNAME = "item_groups"; //群聊
    public static final String CHAT_ROOM = "item_chatroom";//聊天室
    public static final String CHAT_ROBOT = "item_robots";//  聊天机器人
    /**
     * Extra key whose value is one of the CHATTYPE codes below, 1 to 3; none of them is 0, so an
     * int read with a default of 0 matches no chat type.
     */
    public static final String EXTRA_CHAT_TYPE = "chatType";
    //聊天类型
    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;
    public static final int CHATTYPE_CHATROOM = 3;
    /**
     * CMHelper.openChat uses this key as the Intent extra name for the custom type, and
     * MESSAGE_ATTR_VALUE_CUSTOMMSG as the extra name for the patient id.
     */
    public static final String MESSAGE_ATTR_KEY_CUSTOMMSG = "customMsg";
    public static final String MESSAGE_ATTR_VALUE_PERSONAL = "personal";
    public static final String MESSAGE_ATTR_VALUE_CUSTOMMSG = "customMsgContent";
    public static final String MESSAGE_ATTR_VALUE_DRUGS = "drugs";

    public static final String EM_CONFERENCE_ID = "em_conference_id";
    public static final String EM_CONFERENCE_PASSWORD = "em_conference_password";
    public static final String EM_CONFERENCE_OP = "em_conference_op";
    public static final String EM_CONFERENCE_TYPE = "em_conference_type";
    public static final String OP_INVITE = "invite";
    public static final String OP_REQUEST_TOBE_AUDIENCE = "request_tobe_audience";
    public static final String OP_REQUEST_TOBE_SPEAKER = "request_tobe_speaker";
    public static final String MESSAGE_ATTR_EXPRESSION_ID = "em_expression_id";
    public static final String MESSAGE_ATTR_IS_BIG_EXPRESSION = "em_is_big_expression";
    public static final String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call";
    public static final String MESSAGE_ATTR_IS_VIDEO_CALL = "is_video_call";
    public static final String MESSAGE_ATTR_VALUE_AT_MSG_ALL = "ALL";
    public static final String MESSAGE_ATTR_AT_MSG = "em_at_list";
    public static final String ACCOUNT_REMOVED = "account_removed";
    public static final String ACCOUNT_CONFLICT = "conflict";
    public static final String ACCOUNT_FORBIDDEN = "user_forbidden";
    public static final String ACCOUNT_KICKED_BY_CHANGE_PASSWORD = "kicked_by_change_password";
    public static final String ACCOUNT_KICKED_BY_OTHER_DEVICE = "kicked_by_another_device";
    public static final String MSG_ATTR_EXTENSION = "msg_extension";
    public static final String MSG_ATTR_CONF_ID = "conferenceId";
    /**
     * Holds the same string as EXTRA_CONFERENCE_PASS, so both names address one entry when they
     * are used in the same Intent or map.
     */
    public static final String MSG_ATTR_CONF_PASS = "password";
    public static final String MESSAGE_ATTR_ROBOT_MSGTYPE = "msgtype";
    public static final String EXTRA_CONFERENCE_ID = "confId";
    public static final String EXTRA_CONFERENCE_PASS = "password";
    public static final String EXTRA_CONFERENCE_IS_CREATOR = "is_creator";
    public static final String EXTRA_CONFERENCE_INVITER = "inviter";
    /**
     * Extra keys that CMHelper.openChat fills with the peer's user id and real name before
     * starting the chat screen.
     */
    public static final String EXTRA_USER_ID = "userId";
    public static final String EXTRA_USER_REALNAME = "realname";
    public static final String EXTRA_CONFERENCE_GROUP_ID = "group_id";

    public static final String MESSAGE_TYPE_RECALL = "message_recall";
    public static final String MESSAGE_SOURCE_SEND = "fs";
    public static final String MESSAGE_SOURCE_RECEIVE = "ly";
    public static final int I_WANT_MENU_ASSISTANT = 0;
    public static final int I_WANT_MENU_DRUGSHOP = 1;
    public static final String SYSTEM_CHAT_USERNAME = "在线帮助";
    public static final String SYSTEM_CHAT_USERID = "kf00000001";

    /**
     * Menu item ids run consecutively from 101 to 109, so each action has its own id; a new item
     * needs a number outside that range to stay unique.
     */
    public static final int MENU_ITEM_TAKE_PICTURE = 101;
    public static final int MENU_ITEM_PICTURE = 102;
    public static final int MENU_ITEM_LOCATION = 103;
    public static final int MENU_ITEM_VIDEO = 104;
    public static final int MENU_ITEM_FILE = 105;
    public static final int MENU_ITEM_VOICE_CALL = 106;
    public static final int MENU_ITEM_VIDEO_CALL = 107;
    public static final int MENU_ITEM_CONFERENCE_CALL = 108;
    public static final int MENU_ITEM_LIVE = 109;

    public static final String EASE_EXCEPTION = "ease_exception";
    public static final int USER_TYPE_PATIENT = 1;//用户类型 1：患者
    public static final int USER_TYPE_DOCTOR = 2;//用户类型 2：医生
    public static final int USER_TYPE_NURSE = 3;//用户类型 3：护士

    public static final String MENU_ITEMS = "menu_items";

    /**
     * Message type codes 0 to 5, passed as the type argument of SocketManager.sendChatMessage; the
     * send methods in CMHelper use TXT, IMAGE and VOICE.
     */
    public static final class MsgType {
        public static final int LOGIN = 0;
        public static final int TXT = 1;
        public static final int IMAGE = 2;
        public static final int VOICE = 3;
        public static final int VIDEO = 4;
        public static final int EMOJI = 5;
    }
}
