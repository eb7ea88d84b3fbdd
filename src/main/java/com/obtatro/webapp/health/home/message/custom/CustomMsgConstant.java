/*
 * Holds shared constants for the chat screens as static finals: message type codes, chat type
 * codes, account state strings, message attribute keys, conference extras and operations, and menu
 * item codes. In this package the chat adapter compares MsgType codes with each message's parsed
 * type string, MESSAGE_SOURCE_RECEIVE and MESSAGE_SOURCE_SEND with its direction, and
 * MESSAGE_ATTR_VALUE_PERSONAL with its attribute. The class holds no state and no behaviour beyond
 * these values.
 */
package com.obtatro.webapp.health.home.message.custom;

public class CustomMsgConstant  {

    /**
     * 消息类型
     */
    public static final class MsgType {
        /**
         * Compared with the integer parsed from a message's jstype or fstype; the adapter has
         * cases for TXT, IMAGE, VOICE and EMOJI, so LOGIN, VIDEO and any other number are shown as
         * unsupported.
         */
        public static final int LOGIN = 0;
        public static final int TXT = 1;
        public static final int IMAGE = 2;
        public static final int VOICE = 3;
        public static final int VIDEO = 4;
        public static final int EMOJI = 5;
    }

    /**
     * 问我机器人
     */
    public static final String CHAT_ROBOT = "item_robots";

    /**
     * 我要功能菜单
     */
    public static final String MENU_ITEMS = "menu_items";
    public static final int I_WANT_MENU_ASSISTANT = 0;
    public static final int I_WANT_MENU_DRUGSHOP = 1;

    public static final String GROUP_USERNAME = "item_groups";
    public static final String CHAT_ROOM = "item_chatroom";

    /**
     * 编辑联系人、群组
     */
    public static final String ACTION_CONTACT_CHANAGED = "action_contact_changed";
    public static final String ACTION_GROUP_CHANAGED = "action_group_changed";

    /**
     * 请求权限标识码
     */
    public static final int REQUEST_CODE_PERMISSION = 401;
    public static final String NEW_FRIENDS_USERNAME = "item_new_friends";

    public static final String EXTRA_CHAT_TYPE = "chatType";
    /**
     * Chat type codes are 1, 2 and 3 for single, group and chat room; none of them is 0.
     */
    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;
    public static final int CHATTYPE_CHATROOM = 3;


    public static final String ACCOUNT_REMOVED = "account_removed";
    public static final String ACCOUNT_CONFLICT = "conflict";
    public static final String ACCOUNT_FORBIDDEN = "user_forbidden";
    public static final String ACCOUNT_KICKED_BY_CHANGE_PASSWORD = "kicked_by_change_password";
    public static final String ACCOUNT_KICKED_BY_OTHER_DEVICE = "kicked_by_another_device";

    public static final String EASE_EXCEPTION = "ease_exception";
    public static final String SYSTEM_CHAT_USERNAME = "在线帮助";
    public static final String SYSTEM_CHAT_USERID = "kf00000001";

    public static final String MESSAGE_ATTR_AT_MSG = "em_at_list";//@消息扩展属性
    public static final String MESSAGE_ATTR_VALUE_AT_MSG_ALL = "ALL";
    public static final String MSG_ATTR_EXTENSION = "msg_extension";//扩展属性
    public static final String MESSAGE_ATTR_KEY_CUSTOMMSG = "customMsg";//自定义消息key
    public static final String MESSAGE_ATTR_VALUE_CUSTOMMSG = "customMsgContent";//自定义消息
    public static final String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call";//默认语音来电
    public static final String MESSAGE_ATTR_IS_VIDEO_CALL = "is_video_call";//默认视频来电

    /**
     * Compared with LeavingMessageModel.getType in the adapter; a type equal to neither value is
     * shown as neither sent nor received.
     */
    public static final String MESSAGE_SOURCE_RECEIVE = "ly";//接收的消息
    public static final String MESSAGE_SOURCE_SEND = "fs";//发送的消息

    /**
     * Matched against a message's attribute: a TXT message with this value is parsed as a JSON
     * personal card instead of being shown as plain text.
     */
    public static final String MESSAGE_ATTR_VALUE_PERSONAL = "personal";
    public static final String MESSAGE_ATTR_VALUE_DRUGS = "drugs";

    /**
     * em_robot_message 问我机器人消息属性
     */

    public static final String MESSAGE_ATTR_ROBOT_MSGTYPE = "msgtype";


    /**
     * 消息撤回
     */
    public static final String MESSAGE_TYPE_RECALL = "message_recall";

    /**
     * 音视频会议相关常量
     */
    public static final String EM_CONFERENCE_OP = "em_conference_op";
    public static final String EM_CONFERENCE_ID = "em_conference_id";
    public static final String EM_CONFERENCE_PASSWORD = "em_conference_password";
    public static final String EM_CONFERENCE_TYPE = "em_conference_type";

    public static final String EM_MEMBER_NAME = "em_member_name";


    /**
     * conference extra name
     */
    public static final String EXTRA_USER_ID = "userId";
    public static final String EXTRA_USER_REALNAME = "realname";
    public static final String EXTRA_CONFERENCE_PASS = "password";
    public static final String EXTRA_CONFERENCE_ID = "confId";
    public static final String EXTRA_CONFERENCE_GROUP_ID = "group_id";
    public static final String EXTRA_CONFERENCE_INVITER = "inviter";
    public static final String EXTRA_CONFERENCE_IS_CREATOR = "is_creator";

    /**
     * conference operation
     */
    public static final String OP_INVITE = "invite";
    public static final String OP_REQUEST_TOBE_SPEAKER = "request_tobe_speaker";
    public static final String OP_REQUEST_TOBE_AUDIENCE = "request_tobe_audience";

    public static final String MSG_ATTR_CONF_ID = "conferenceId";
    /**
     * Has the same value, "password", as EXTRA_CONFERENCE_PASS, so the two keys cannot be told
     * apart when used in the same map or bundle.
     */
    public static final String MSG_ATTR_CONF_PASS = "password";

    /**
     * extension menu item
     */
    public static final int MENU_ITEM_TAKE_PICTURE = 0X0065;
    /**
     * Together with MENU_ITEM_TAKE_PICTURE the menu codes run consecutively from 0x65 to 0x6D,
     * that is 101 to 109, so each item has its own code and a new item must pick one outside this
     * range.
     */
    public static final int MENU_ITEM_PICTURE =  0x0066;
    public static final int MENU_ITEM_LOCATION = 0x0067;
    public static final int MENU_ITEM_VIDEO = 0x0068;
    public static final int MENU_ITEM_FILE = 0X0069;
    public static final int MENU_ITEM_VOICE_CALL = 0X006a;
    public static final int MENU_ITEM_VIDEO_CALL = 0X006b;
    public static final int MENU_ITEM_CONFERENCE_CALL = 0X006c;
    public static final int MENU_ITEM_LIVE = 0X006d;


    //聊天消息属性扩展
    public static final String MESSAGE_ATTR_IS_BIG_EXPRESSION = "em_is_big_expression";
    public static final String MESSAGE_ATTR_EXPRESSION_ID = "em_expression_id";
}
