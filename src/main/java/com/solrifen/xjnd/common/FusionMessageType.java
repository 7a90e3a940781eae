/*
 * Integer message-type constants, where each group lives in a nested interface with its own BASE
 * and members are BASE plus a small offset. The bases step by 0x100000 (0x100001, 0x200001 and so
 * on) and offsets stay far below that step, so groups do not collide even when member names
 * repeat. Error codes at the top are negative and count down from their own base. Interface fields
 * are implicitly public static final compile-time constants, inlined into callers.
 */
package com.solrifen.xjnd.common;

public class FusionMessageType {
	/**
	 * Error codes step downward: SLASH_HTTP_ONERROR is -0x100001 - 1 = -0x100002. Offsets 1 to 8
	 * are used, declared out of order, and the literal -0x10000A below equals this base minus 9,
	 * continuing the sequence.
	 */
	private static final int BASE_HTTP_ONERROR = -0x100001;
	public static final int SLASH_HTTP_ONERROR = BASE_HTTP_ONERROR - 1;
	public static final int APPMARKET_HTTP_ONERROR = BASE_HTTP_ONERROR -2 ;
	public static final int HOME_HTTP_ONERROR = BASE_HTTP_ONERROR - 3;
	public static final int SETTING_HTTP_ONERROR = BASE_HTTP_ONERROR - 4;
	public static final int CHANGEBG_HTTP_ONERROR = BASE_HTTP_ONERROR - 5;
	public static final int LOGIN_HTTP_ONERROR = BASE_HTTP_ONERROR - 7;
	public static final int MESSAGESETTING_HTTP_ONERROR = BASE_HTTP_ONERROR - 8;
	public static final int PERSION_HTTP_ONERROR = BASE_HTTP_ONERROR - 6;
	//与联系人相关的错误
	public static final int WHAT_CONTACT_NO_NETWORK = -0x10000A;
	/**
	 * 与引导页相关
	 *
	 */
	public interface SlashMsgType{
		/**
		 * With BASE at 1 these are small values: UNRAR_FAIL is the literal 0, TEST_MSG_ID is
		 * BASE+1 = 2 though declared last, and STARTHOME is 8. The value 1 itself belongs to no
		 * member.
		 */
		public static final int BASE = 0x01;
		public static final int UNRAR_FAIL = 0x00;
		public static final int UNRAR_SUC = BASE + 2;
		public static final int AUTOLOGIN_SUC = BASE + 3;
		public static final int GETBG_SUC = BASE+4;
		public static final int COPY_JS_TO_SD_SUC = BASE+5;
		public static final int COPY_JS_TO_SD_FAIL = BASE+6;
		public static final int STARTHOME = BASE+7;
		public static final int TEST_MSG_ID = BASE+1;
	}
	
	/**
	 * 与应用市场相关
	 */
	public interface AppmarketMsgType{
		/**
		 * This BASE equals FusionCode's HTTP request base, so APPMARKET_SUC (0x100002) has the
		 * same number as FusionCode.REQUEST_SLASH_AUTOLOGIN.
		 */
		public static final int BASE = 0x100001;
		public static final int APPMARKET_SUC= BASE+1;
	}
	
	
	/**
	 * 与首页相关
	 */
	public interface HomeMsgType{
		public static final int BASE = 0x200001;
		public static final int HOME_SUC = BASE+1;
		/**
		 * HomeMsgType.VERSION is 0x200003, while SettingMsgType.VERSION is 0x300002, so refer to
		 * VERSION through its interface name.
		 */
		public static final int VERSION = BASE+2;
	}
	/**
	 * 与photolsit相关
	 */
	public interface PhotolistMsgType{
		/**
		 * Bases are not declared in numeric order: this 0x400001 comes before the setting group's
		 * 0x300001.
		 */
		public static final int BASE = 0x400001;
		public static final int PHOTOLIST = BASE+1;
	}
	/**
	 * 与setting相关
	 */
	public interface SettingMsgType{
		public static final int BASE = 0x300001;
		public static final int VERSION = BASE+1;
		public static final int CLEARCACHE = BASE+2;
		public static final int LOGOUT = BASE+3;
	}
	/**
	 * 与更换背景相关
	 */
	public interface ChangebgMsgType{
		/**
		 * This BASE equals FusionCode's result request base, so LOCAL_IMAGE (0x500002) has the
		 * same number as FusionCode.ONRESULT_REQUEST_PERSION_SIGNNAME.
		 */
		public static final int BASE = 0x500001;
		public static final int LOCAL_IMAGE = BASE+1;
		public static final int HTTP_IMAGE = BASE+2;
	}
	/**
	 * 与登录相关
	 */
	public interface LoginMsgType{
		public static final int BASE = 0x800001;
		public static final int LOGIN = BASE+1;
	}
	
	/**
	 * 与个人信息相关
	 */
	public interface PersionMsgType{
		public static final int BASE = 0x600001;
		public static final int PERSION = BASE+1;
		/**
		 * Offsets 3 to 6 are unused in this group; the photo notices below start at BASE+7 =
		 * 0x600008 and run to BASE+10 = 0x60000B.
		 */
		public static final int PERSION_SAVE = BASE+2;
		//上传头像成功
		public static final int NOTIFY_PHOTO_UPLOAD_SUCCESSFULLY=BASE+7;
		//上传头像失败
		public static final int NOTIFY_PHOTO_UPLOAD_FAILED=BASE+8;
		//修改头像成功
		public static final int NOTIFY_PHOTO_MOTIFY_SUCCESSFULLY=BASE+9;
		//修改首页头像成功
		public static final int  NOTIFY_HOME_PHOTO_CHAGED=BASE+10;
		
	}
	/**
	 * 与消息消息设置相关
	 */
	public interface MessageSettingMsgType{
		public static final int BASE = 0x900001;
		public static final int MESSAGE_SETTING = BASE + 1;//校验
		public static final int MESSAGE_SETTING_SAVE = BASE+2;//保存
	}
	
	
	/**
	 * 与消息消息列表相关
	 */
	public interface MessageListMsgType{
		public static final int BASE = 0x700001;
		public static final int MESSAGELIST = BASE+1;
		public static final int REFRESHCOMPLETE = BASE + 2;
	}
	
	/**
	 * 与联系人列表相关
	 */
	public interface ContactMsgType{
		/**
		 * 0x01100001 is 0x11 steps of 0x100000 plus 1, so steps 0xA to 0xF go unused.
		 * WHAT_CONTACT_SEARCH_FAIL sits below BASE at 0x010FFFFF, which is still above the shuttle
		 * group's top value of 0x01000004.
		 */
		public static final int BASE = 0x01100001;//联系人msgType基础值
		public static final int WHAT_CONTACT_SEARCH_FAIL = BASE - 2;//联系人查询失败
		public static final int WHAT_CONTACT_LIST = BASE + 1;
		public static final int WHAT_CONTACT__SEARCH = BASE + 2;
		public static final int WHAT_CONTACT__SEARCH_UNSUPPORT_URL = BASE +3;
		public static final int WHAT_CONTACT_FAIL  = BASE + 4;
		public static final int WHAT_CONTACT_DPM_LIST = BASE + 5;
		public static final int WHAT_CONTACT_DPM_FAIL = BASE + 6;
		public static final int WHAT_CONTACT_DPM_2_LIST = BASE + 7;
		public static final int WHAT_CONTACT_DPM_2_FAIL = BASE + 8;
		public static final int WHAT_CONTACT_DETAIL = BASE + 9;
		public static final int WHAT_CONTACT_DETAIL_FAIL = BASE + 10;
	}
	//与校车相关
	public interface ShuttleMsgType{
		/**
		 * The shuttle BASE, 0x01000001, is lower than the contact BASE even though it is declared
		 * after it.
		 */
		public static final int BASE = 0x01000001;
		public static final int GET_SHUTTLE_LIST = BASE+1;
		public static final int GET_SHUTTLE_ROUTE = BASE+2;
		public static final int SHUTTLE_ERR = BASE+3;
	}
	
	//与分享相关
		public interface ShareSettingMsgType{
			/**
			 * This group and ShareSendMsgType reuse the same member names on different bases, so
			 * GET_SHARE_SUC is 0x01200002 here and 0x01300002 there; always qualify by interface.
			 */
			public static final int BASE = 0x01200001;
			public static final int GET_SHARE_SUC = BASE+1;
			public static final int GET_SHARE_FAIL = BASE+2;
			public static final int VALID_SHARE_SUC = BASE+3;
			public static final int VALID_SHARE_FAIL = BASE+4;
		}
		
	//与分享转发相关
	public interface ShareSendMsgType{
		public static final int BASE = 0x01300001;
		public static final int GET_SHARE_SUC = BASE+1;
		public static final int GET_SHARE_FAIL = BASE+2;
		public static final int VALID_SHARE_SUC = BASE+3;
		public static final int VALID_SHARE_FAIL = BASE+4;
		/**
		 * Only ShareSendMsgType has this fifth value, BASE+5 = 0x01300006.
		 */
		public static final int SHARE_MESSAGE_SEND = BASE+5;
	}
	
	
}
