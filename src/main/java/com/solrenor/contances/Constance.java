/*
 * Holds the app's shared constants. These are integer message codes written as offsets from
 * BASE_ID, key names for requests and stored values, flag and status strings, and server paths
 * that carry no host. There are no methods and no instances; other code reads the public static
 * fields directly. Fields declared static final with constant values are copied into the classes
 * that use them when those classes are compiled. The many plain static fields are shared, writable
 * state read at run time, so an assignment made anywhere is seen by every later reader.
 */
package com.solrenor.contances;

/**
 * Every member is public and static, so callers read values as Constance.NAME. The class itself
 * holds no per-object state.
 */
public class Constance {


	/**
	 * BASE_ID is 0, so each code written as BASE_ID + n equals n; for example LOGIN_SUCCESS is 0 +
	 * 16 = 16. Because BASE_ID is a compile-time constant, each sum is one too, and switch case
	 * labels can use it. Changing BASE_ID shifts every code built from it, including RQF_PAY and
	 * RQF_INSTALL_CHECK. SETTING_NEW_ERORR is written directly as 0x909 and does not move.
	 */
	public static final int BASE_ID = 0;
	/**
	 * The codes are not listed in numeric order. LOGIN_FAIL is 17 and comes before LOGIN_SUCCESS
	 * at 16, so check for a clash by value, not by position in the file.
	 */
	public static final int LOGIN_FAIL = BASE_ID + 17;
	public static final int LOGIN_SUCCESS = BASE_ID + 16;
	/**
	 * SETTING_NEW and CHOOSE_STATUS_WHAT both work out to 9. Two equal constants cannot both be
	 * case labels in one switch, and a receiver given 9 cannot tell the two apart by value alone.
	 */
	public static final int SETTING_NEW = BASE_ID + 9;
	/**
	 * SELECT_LIST_5 is 103, the same value as ABOUT_Region and CENTER_DEL_LABLE_WHAT.
	 * SELECT_LIST_4 is 102, the same as CENTER_CAI_WAHT, so these pairs cannot share one switch.
	 */
	public static final int SELECT_LIST_5 = BASE_ID + 103;
	public static final int SELECT_LIST_4 = BASE_ID + 102;
	public static final int LOGIN_WHAT = BASE_ID + 6;
	/**
	 * SQUARE_GRAB_ORDER_OK, the three AGENTCARD codes and MOTIFY_PHNUM_CODE_WHAT lie between 8208
	 * and 8242. No other code in this class falls in that span.
	 */
	public static final int SQUARE_GRAB_ORDER_OK = BASE_ID + 8224;
	public static final int AGENTCARD_SHENSU_OK = BASE_ID + 8240;
	public static final int AGENTCARD_AGREE_OK = BASE_ID + 8241;
	public static final int AGENTCARD_ORDERPENDING_OK = BASE_ID + 8242;
	public static final int MOTIFY_PHNUM_CODE_WHAT = BASE_ID + 8208;
	/**
	 * Writing "final static" instead of "static final" changes nothing; the modifier order has no
	 * meaning in Java.
	 */
	public final static int FRDMNG_PEER_WHAT = BASE_ID + 64;
	/**
	 * REGISTER_SUCCESS through REGISTER_RESPONSE run from 1 to 4. REGISTER_SUCCESS equals RQF_PAY
	 * and REGISTER_ALREADY equals RQF_INSTALL_CHECK, so keep those groups in separate handlers.
	 */
	public static final int REGISTER_SUCCESS = BASE_ID + 1;
	public static final int REGISTER_ALREADY = BASE_ID + 2;
	public static final int REGISTER_FAIL = BASE_ID + 3;
	public static final int REGISTER_RESPONSE = BASE_ID + 4;
	public static final int SENDCHECKCODE_RESULT = BASE_ID + 33;
	public static final int REGISTER_CODE_WHAT = BASE_ID + 5;
	public static final int FINDPAWD_WHAT = BASE_ID + 7;
	public static final int FINDPSWD_CODE_WHAT = BASE_ID + 8;
	public static final int CHOOSE_STATUS_WHAT = BASE_ID + 9;
	/**
	 * GETBORROWERPAGE_RESPONSE through MOIFY_PSWD form the run 21 to 25. No other code in this
	 * class uses those five values.
	 */
	public static final int GETBORROWERPAGE_RESPONSE = BASE_ID + 21;
	public static final int GETAGENTPAGE_RESPONSE = BASE_ID + 22;
	public static final int BORROWERBASICINFO_UPDATEUI = BASE_ID + 23;
	public static final int IMAGEDOWNLOAD = BASE_ID + 24;
	public static final int MOIFY_PSWD = BASE_ID + 25;
	/**
	 * GETAGENTPAGE_CENTENT_CEN is 51, which FRDMNG_GRPLIST_WHAT also uses.
	 * GETAGENTPAGE_CENTENT_NAME at 52 has no twin.
	 */
	public static final int GETAGENTPAGE_CENTENT_CEN = BASE_ID + 51;
	public static final int GETAGENTPAGE_CENTENT_NAME = BASE_ID + 52;
	public static final int MODIFY_MESSAGE = BASE_ID + 32;
	/**
	 * These payment result strings are upper case, and a case-sensitive comparison must match them
	 * exactly. STR_SUC ("SUC") and SERVER_RESMSG_SUCCESS ("success") are separate values and never
	 * equal these.
	 */
	public static final String RESULT_PAY_SUCCESS = "SUCCESS";
	public static final String RESULT_PAY_FAILURE = "FAILURE";
	public static final String RESULT_PAY_PROCESSING = "PROCESSING";
	public static final String RESULT_PAY_REFUND = "REFUND";
	public static final int ABOUT_Region = BASE_ID + 103;
	/**
	 * GETAGENTPAGE_CEN_GOODS is 81, the same as FRDMNG_MOTIFYGRPNAME_WHAT.
	 */
	public static final int GETAGENTPAGE_CEN_GOODS = BASE_ID + 81;
	/**
	 * AGENTINFO is 104, the same as CENTER_ZANCAI_WHAT.
	 */
	public static final int AGENTINFO = BASE_ID + 104;
	public static final int ABOUT_MESSAGE = BASE_ID + 115;
	/**
	 * DELETE_MYPRODUCT is 83, matching FRDMNG_MOVEGRP_WHAT, and SAVE_MYPRODUCT is 82, matching
	 * FRDMNG_DELFRD_WHAT.
	 */
	public static final int DELETE_MYPRODUCT = BASE_ID + 83;
	public static final int SAVE_MYPRODUCT = BASE_ID + 82;
	/**
	 * AGENTHOME_WHAT and PEEPINGMAIL_UPDATE_CUSTOM on the next line are both 257.
	 * PEEPINGMAIL_UPDATE_INTERBANK and PEEPINGMAIL_UPDATE_INVITATION continue the run at 258 and
	 * 259.
	 */
	public static final int AGENTHOME_WHAT = BASE_ID + 257;
	public static final int PEEPINGMAIL_UPDATE_CUSTOM = BASE_ID + 257;
	public static final int PEEPINGMAIL_UPDATE_INTERBANK = BASE_ID + 258;
	public static final int PEEPINGMAIL_UPDATE_INVITATION = BASE_ID + 259;
	/**
	 * SERCHFRESH_UPDATE_MSG is 256, the same value as STARTUPDOCUMENT_WHAT.
	 */
	public static final int SERCHFRESH_UPDATE_MSG = BASE_ID + 256;
	/**
	 * The three codes from 4352 to 4354 are consecutive and unique in this class.
	 */
	public static final int SERCHFRESH_UPDATE_MSG1 = BASE_ID + 4352;
	public static final int SERCHFRESH_GETLABEL_MSG = BASE_ID + 4353;
	public static final int SERCHFRESH_UPLOAD_HEADPIC = BASE_ID + 4354;
	/**
	 * The FRDMNG codes fall into two runs, 48 to 51 and 80 to 84. FRDMNG_PEER_WHAT stands apart at
	 * 64. Values 51, 81, 82 and 83 are reused by agent page and product codes.
	 */
	public static final int FRDMNG_ADDGRP_WHAT = BASE_ID + 50;
	public static final int FRDMNG_CUSTOMER_WHAT = BASE_ID + 48;
	public static final int FRDMNG_FRDLIST_WHAT = BASE_ID + 49;
	public static final int FRDMNG_GRPLIST_WHAT = BASE_ID + 51;
	public static final int FRDMNG_DELGRP_WHAT = BASE_ID + 80;
	public static final int FRDMNG_DELFRD_PEER_WHAT = BASE_ID + 84;
	public static final int FRDMNG_DELFRD_WHAT = BASE_ID + 82;
	public static final int FRDMNG_MOTIFYGRPNAME_WHAT = BASE_ID + 81;
	public static final int FRDMNG_MOVEGRP_WHAT = BASE_ID + 83;
	/**
	 * DETAIL_RECALL_WHAT (128) and the 272, 304, 320–321 and 336 codes below have no twins. The
	 * 288–292 group is also one consecutive run with no twins.
	 */
	public static final int DETAIL_RECALL_WHAT = BASE_ID + 128;
	public static final int ORDERDETAIL_WHAT = BASE_ID + 320;
	public static final int ORDERDETAIL_RECALL_WHAT = BASE_ID + 321;
	public static final int AGENTPRODUCTDETAIL_WHAT = BASE_ID + 272;
	public static final int AGENTCENTER_MOTIFY_NICKNAME_WHAT = BASE_ID + 288;
	public static final int AGENTCENTER_MOTIFY_AGENCY_WHAT = BASE_ID + 289;
	public static final int AGENCYBORROWPROTOCAL_SHOW_WHAT = BASE_ID + 290;
	public static final int AGENTCENTER_INVATE_WHAT = BASE_ID + 291;
	public static final int AGENTCENTER_ADDFRD_WHAT = BASE_ID + 292;
	/**
	 * CENTER_AGENT_WHAT, CENTER_ADDLABLE_WHAT and CENTER_ADDPRODUCT_WHAT are 96 to 98.
	 * CENTER_ADDIMPRESSION_WHAT through CENTER_ZANCAI_IMPRE_WHAT then fill 99 to 105 further down.
	 */
	public static final int CENTER_ADDPRODUCT_WHAT = BASE_ID + 98;
	public static final int CENTER_ADDLABLE_WHAT = BASE_ID + 97;
	public static final int CENTER_AGENT_WHAT = BASE_ID + 96;
	public static final int PUB_SUC_SHARE_WHAT = BASE_ID + 304;
	public static final int CHOSEAGENCYPRODUCT_WHAT = BASE_ID + 336;
	/**
	 * For the STR_ keys, the quoted value is what gets matched, not the field name. STR_NAEM holds
	 * "name", the same text as STR_NAME further down, and STR_SEEOTHER holds "seaOther".
	 */
	public static final String STR_CONTENT = "content";
	public static final String STR_COMMENT = "comment";
	public static final String STR_NAEM = "name";
	public static final String STR_TITLE = "title";
	public static final String STR_URL = "url";
	public static final String STR_IMPRID = "imprId";
	public static final String STR_LABELCONTENT = "labelContent";
	public static final String STR_LABLEID = "labelId";
	public static final String STR_RATE = "rate";
	public static final String STR_SEEOTHER = "seaOther";
	public static final String STR_OPENFLAG = "openFlag";
	public static final String STR_OLDGROUPID = "oldGroupId";
	public static final String STR_FRIENDIDS = "friendIds";
	public static final String STR_NEWFRIENDID = "newFriendId";
	public static final String STR_GROUPNAME = "groupName";
	public static final String STR_GROUPNAMENEW = "groupNameNew";
	public static final String STR_NEWGROUPID = "newGroupId";
	/**
	 * STR_AGENCY is not final, unlike its neighbours. Its value is read at run time and can be
	 * reassigned by any class.
	 */
	public static String STR_AGENCY = "agency";
	public static final String STR_FRIENDID = "friendId";
	public static final String STR_INSHAREFLAG = "inshareflag";
	public static final String STR_IMGURL = "imgUrl";
	/**
	 * SUMPPLEMENTINFO_WHAT through PERSONSHOWRED_WHAT run from 352 to 356 without gaps.
	 */
	public static final int SUMPPLEMENTINFO_WHAT = BASE_ID + 352;
	public static final int CONFIRM_SENDORDER_TOAGENCY_WHAT = BASE_ID + 353;
	public static final int CONFIRM_SAVEORDER_TOAGENCY_WHAT = BASE_ID + 354;
	public static final int SUMPPLEMENTINFO_MOTIFY_WHAT = BASE_ID + 355;
	/**
	 * STARTUPDOCUMENT_WHAT is 256, shared with SERCHFRESH_UPDATE_MSG.
	 */
	public static final int STARTUPDOCUMENT_WHAT = BASE_ID + 256;
	public static final int PERSONSHOWRED_WHAT = BASE_ID + 356;

	/**
	 * STR_STEPFALG holds "stepFalg" exactly. Any reader and writer of this key must use the same
	 * spelling.
	 */
	public static final String STR_STEPFALG = "stepFalg";
	public static final String STR_ADDRESSID = "addressId";
	public static final String STR_AGREEMENTENG = "agreementEng";
	public static final String STR_AGREEMENTCHN = "agreementChn";
	public static final String STR_BORAMOUNT = "borAmount";
	public static final String STR_MONTHINCOME = "monthIncome";
	public static final String STR_ISMARRIAGE = "isMarriage";
	public static final String STR_IDCARDNO = "idCardNo";
	public static final String STR_CHINESENAME = "chineseName";
	public static final String STR_ENGLISHNAME = "englishName";
	public static final String STR_WORK = "work";
	public static final String STR_HASESTATE = "hasEstate";
	/**
	 * STR_hasCar breaks the upper-case naming pattern, but its value follows the same camelCase
	 * style as the other keys.
	 */
	public static final String STR_hasCar = "hasCar";
	/**
	 * The colmn keys name the parts of one column entry: value, sort position, type, description,
	 * unit, required flag, data type and length.
	 */
	public static final String STR_LISTCOLMN = "listColmn";
	public static final String STR_COLMNVALUE = "colmnValue";
	public static final String STR_SORTNUM = "sortNum";
	public static final String STR_COLMNTYPE = "colmnType";
	public static final String STR_COLMNDESC = "colmnDesc";
	public static final String STR_COLMNUNIT = "colmnUnit";
	public static final String STR_IFREQ = "ifReq";
	public static final String STR_DATATYPE = "dataType";
	public static final String STR_DATALENGHTH = "dataLength";
	public static final String STR_ID5FLAG = "id5Flag";
	public static final String STR_LOCATION = "location";
	public static final String STR_ACTFLAG = "actFlag";
	public static final String STR_PROID = "proId";
	public static final String STR_LIST = "list";
	public static final String STR_OPFLAG = "opFlag";
	public static final String STR_CONDITION = "condition";
	public static final String STR_MATLIST = "matList";
	public static final String STR_FRIENDUSERID = "friendUserId";
	public static final String STR_ADDRESSLIST = "addressList";
	public static final String STR_ADDRESSLISTID = "addressListId";
	public static final String STR_FRIENDLIST = "friendList";
	public static final String STR_GROUPID = "groupId";
	public static final String STR_GROUPLIST = "groupList";

	/**
	 * CENTER_CAI_WAHT is 102, which SELECT_LIST_4 also uses. CENTER_DELIMPRESSION (100) and
	 * CENTER_ADDIMPRESSION_WHAT (99) are unique.
	 */
	public static final int CENTER_ZAN_WHAT = BASE_ID + 101;
	public static final int CENTER_CAI_WAHT = BASE_ID + 102;
	public static final int CENTER_AGENCY_MOTIFY_WHAT = BASE_ID + 112;
	public static final int CENTER_DELIMPRESSION = BASE_ID + 100;
	public static final int CENTER_ADDIMPRESSION_WHAT = BASE_ID + 99;

	/**
	 * CENTER_ZANCAI_WHAT (104) equals AGENTINFO, and CENTER_DEL_LABLE_WHAT (103) equals
	 * SELECT_LIST_5 and ABOUT_Region.
	 */
	public static final int CENTER_ZANCAI_WHAT = BASE_ID + 104;
	public static final int CENTER_ZANCAI_IMPRE_WHAT = BASE_ID + 105;
	/**
	 * CASH_CODE_WHAT and the bill codes 16400, 16416, 20496, 24592 and 24593 are all distinct from
	 * each other and from every other code here.
	 */
	public static final int CASH_CODE_WHAT = BASE_ID + 12304;
	public static final int CENTER_DEL_LABLE_WHAT = BASE_ID + 103;
	public static final int QUARYSENDBILL_WHAT = BASE_ID + 16400;
	public static final int SENDBILL_WHAT = BASE_ID + 20496;
	public static final int AGENT_SENDBILL_WHAT = BASE_ID + 24592;
	public static final int MOTIFYBILL_WHAT = BASE_ID + 16416;
	public static final int AGENT_SENDTOFRD_WHAT = BASE_ID + 24593;
	/**
	 * From here on, most String fields drop final. Each becomes a shared variable read at run
	 * time, so an assignment in one class changes what every other class reads afterward.
	 */
	public static String STR_REQID = "reqId";
	public static final String STR_TABCHOICE = "tabchoice";
	public static String STR_FLAG = "flag";
	public static String STR_NICKNAME="nickName";
	/**
	 * MSGLISTBEAN holds "msgListBean" and is a plain key string like the STR_ fields.
	 */
	public static String MSGLISTBEAN ="msgListBean";
	public static String STR_ORDERTYPE="orderType";
	public static String STR_CURRENT="current";
	public static String STR_USERID="userId";
	public static String STR_BORROWPERIOD="borrowPeriod";
    /**
     * SE_NEW_1 to SE_NEW_3 hold "1" to "3". Those strings are also used by FLAG_STR, BORROWER_GO
     * and AGENT_GO values, so equal text does not mean the same meaning.
     */
    public static String SE_NEW_1 				= "1";
    public static String SE_NEW_2 				= "2";
    public static String SE_NEW_3 				= "3";
    /**
     * FIRSTRUN, ReLogin and START_COUNT hold key names: "isFirstRun", "isReLogin" and
     * "startCount".
     */
    public static String FIRSTRUN = "isFirstRun";
	public static String STR_ORDERSTATUS="orderStatus";
	/**
	 * pathFlag starts as "0" and is writable. Code reading it gets whatever value was last
	 * assigned anywhere in the app.
	 */
	public static String pathFlag = "0";
	/**
	 * position holds "reqId", the same text as STR_REQID. Because both fields are writable and
	 * separate, changing one leaves the other as it was.
	 */
	public static String position = "reqId";
	public static String STR_WHICHPAY = "whichPay";
	public static String STR_BANKCODE = "bankCode";
	public static String STR_SEARCHKEY = "searchKey";
	/**
	 * ANDROID and SYSTEMTYPE both hold "Android" but are independent fields.
	 */
	public static String ANDROID = "Android";
	/**
	 * RQF_INSTALL_CHECK (2) and RQF_PAY (1) repeat the values of REGISTER_ALREADY and
	 * REGISTER_SUCCESS. Their values must stay apart from any codes handled in the same switch.
	 */
	public static final int RQF_INSTALL_CHECK = BASE_ID + 2;
	public static final int RQF_PAY = BASE_ID + 1;
	/**
	 * PAY_PACKAGE and YT_PLUGIN_NAME are final constants naming a package and an APK file name. As
	 * compile-time constants, they are copied into callers when those callers are compiled.
	 */
	public static final String PAY_PACKAGE = "com.zenbevio.secure";
	public static final String YT_PLUGIN_NAME = "SecurePay.apk";
	public static String ReLogin="isReLogin";
	public static String START_COUNT = "startCount";
	/**
	 * The return codes are strings whose leading zeros are part of the value, so compare them with
	 * equals rather than as numbers.
	 */
	public static final String RET_CODE_SUCCESS = "0000";
	public static final String RET_CODE_PROCESS = "2008";
	
		/**
		 * UrlHead holds scheme and host only, with no trailing slash. The Url path fields each
		 * start with "/", so a plain concatenation such as UrlHead + UrlLogin has exactly one
		 * slash between host and path. The field is writable, so the host can be replaced at run
		 * time without touching any path.
		 */
		public static String UrlHead = "http://www.service-host.example";// 线上服务器地址

	public static String STR_DETAILREASON="detailReason";
	public static String STR_APPVERSION="appVersion";
	public static String STR_RESOLUTION="resolution";
	public static String STR_DEVICETYPE="deviceType";
	public static String STR_NETMODE="netMode";
	public static String STR_PROVIDER="provider";
	public static String STR_LOGINLOCATION="loginLocation";

	/**
	 * textUri has the same path as UrlRegister plus a trailing "?", ready for a query string to be
	 * appended.
	 */
	public static String textUri = "/ILonTecMobile/registrUserAction/registrUser?";
	public static String UrlRegister = "/ILonTecMobile/registrUserAction/registrUser";
	public static String UrlNew = "/ILonTecMobile/personSettingAction/checkUpdate";
	/**
	 * UrlCode and UrlCode2 are separate captcha endpoints under different controllers; they are
	 * not alternate spellings of one path.
	 */
	public static String UrlCode = "/ILonTecMobile/user/sendCaptchaByPhone";
	public static String UrlCode2 = "/ILonTecMobile/user/sendCaptchaByUserId";
	
	
	public static String UrlLogin = "/ILonTecMobile/loginUserAction/loginUser";
	public static String UrlFindpswd = "/ILonTecMobile/personSettingAction/forgetPwd";
	public static String UrlIdentify = "/ILonTecMobile/registrUserAction/chooseIdentity";
	public static String UrlWirteBorrowInfo = "/ILonTecMobile/requirement/insertRequirement";// 填写基本信息
	public static String UrlListType = "/ILonTecMobile/system/getMaterialItem";// 请求材料接口
	public static String UrlPointAgentList = "/ILonTecMobile/requirement/getAgentList";// 获取指定中介人列表
	public static String UrlAgentCard = "/ILonTecMobile/requirement/agentCard";
	public static String UrlDemandManager = "/ILonTecMobile/requirementManage/queryRequirementManage";// 需求管理
	/**
	 * UrlDemandManagerList37 holds the same path as UrlDemandManager. They are separate writable
	 * fields, so an edit to one does not carry over to the other.
	 */
	public static String UrlDemandManagerList = "/ILonTecMobile/requirementManage/queryRequirementManageList";
	public static String UrlDemandManagerList37 = "/ILonTecMobile/requirementManage/queryRequirementManage";

	public static String UrlEntrust = "/ILonTecMobile/requirement/entrustRequirement";// 委托需求
	public static String UrlRegionAgent = "/ILonTecMobile/manage/updateCity";// 定位区域

	public static String UrlAddMessage = "/ILonTecMobile/LoanerMaterial/createLoanerMaterial";
	/**
	 * UrlLoanMaterialList and UrlDataEntrust hold the same path, as separate fields.
	 */
	public static String UrlLoanMaterialList = "/ILonTecMobile/LoanerMaterial/loanerMaterialList";
	public static String UrlRequirementList = "/ILonTecMobile/requirement/getRequirementList";
	public static String UrlDeleteMessage = "/ILonTecMobile/messageAction/deleteMsgDetail";
	public static String UrlDelUploadMsg = "/ILonTecMobile/LoanerMaterial/deleteHisMaterial";
	public static String UrlDelMatCenter = "/ILonTecMobile/LoanerMaterial/deleteMatBatch";

	public static String UrlSeeMessage = "/ILonTecMobile/messageAction/getMsgList";
	public static String UrlRequirDetail = "/ILonTecMobile/requirement/requirementDetailInfo";// 需求详情
	public static String UrlModifyPwd = "/ILonTecMobile/personSettingAction/modifyPwd";
	public static String UrlMotifyPhnmber = "/ILonTecMobile/personSettingAction/changePhone";
	public static String UrlFindBorrowerPage = "/ILonTecMobile/loaner/homepage";
	public static String UrlFindBorrowerBasicInfo = "/ILonTecMobile/loaner/getAcctMsg";

	/**
	 * UrlAgentPage and UrlAgenCententCenPage hold the same path. UrlAgenCententNamePage matches
	 * Url16UpdateComments12.
	 */
	public static String UrlAgentPage = "/ILonTecMobile/manage/queryManagerDetails";
	public static String UrlAgenCententNamePage = "/ILonTecMobile/manage/updateNickName";
	public static String UrlAboutPage = "/ILonTecMobile/backmsg/createBackMsg";
	public static String UrlAgenCententCenPage = "/ILonTecMobile/manage/queryManagerDetails";
	public static String UrlAgentPathAuthPage = "/ILonTecMobile/manage/queryManagerId5Info";

	public static String UrlAgenCententCenGoodsPage = "/ILonTecMobile/agentProduct/userProductList";
	public static String UrlModifyMessage = "/ILonTecMobile/loaner/updateLoanerMsg";
	public static String UrlRemoveEntrust = "/ILonTecMobile/requirement/removeEntrust";
	public static String UrlDataEntrust = "/ILonTecMobile/LoanerMaterial/loanerMaterialList";
	public static String UrlUploadHeadPic = "/ILonTecMobile/system/commonFileUpload";
	public static String UrlSaveMyProduct = "/ILonTecMobile/agentProduct/createAgentProduct";
	public static String UrlDeleteMyProduct = "/ILonTecMobile/agentProduct/deleteAgentProduct";
	public static String UrlOrdersList = "/ILonTecMobile/joinorder/queryOrderPlaza";
	public static String UrlCheckMessage = "/ILonTecMobile/joinorder/getCheckMessage";
	public static String UrlUploadHead = "/ILonTecMobile/user/uploadHeadImg";
	public static String UrlGrobOrder = "/ILonTecMobile/requirementManage/buyOrder";
	public static String UrlGetBorInfo = "/ILonTecMobile/requirement/getRequirement";
	public static String UrlAgentSendBill = "/ILonTecMobile/requirementManage/agentSendBill";
	public static String UrlRecEntrust = "/ILonTecMobile/requirementManage/receiveEntrust";
	public static String UrlRefuseEntrust = "/ILonTecMobile/agentRequirement/refuseEntrust";
	public static String UrlApplyRefund = "/ILonTecMobile/requirementManage/applyRefund";
	public static String UrlFinishOrder = "/ILonTecMobile/requirementManage/finishOrder";
	public static String UrlComment = "/ILonTecMobile/requirementManage/insertEvaluation";
	public static String UrlMotifyBorInfo = "/ILonTecMobile/requirement/updateRequirement";
	public static String UrlAgreeRefund = "/ILonTecMobile/requirementManage/agreeRefund";
	public static String UrlAppeal = "/ILonTecMobile/agentRequirement/appeal";

	public static String UrlBankList = "/ILonTecMobile/aboutPayAction/queryBankList";
	public static String UrlFlow = "/ILonTecMobile/aboutPayAction/getFlow";
	public static String UrlOperateSuccess = "/ILonTecMobile/requirement/operateSuccess";
	public static String UrlUpdateReqAmount = "/ILonTecMobile/requirementManage/updateReqAmount";
	
	public static String UrlgoRechargePage="/ILonTecMobile/payAction/goRechargePage";
	/**
	 * UrlPAY and UrlRechargeFirst point to the same path.
	 */
	public static String UrlPAY="/ILonTecMobile/payAction/rechargeFirst";
	public static String UrlExtractApply="/ILonTecMobile/payAction/doExtractApply";
	public static String UrlRechargeFirst="/ILonTecMobile/payAction/rechargeFirst";
	public static String UrlBuyUseBalance="/ILonTecMobile/payAction/buyUseBalance";
	public static String UrlReChargeSignature="/ILonTecMobile/payAction/rechargeSignature";
	public static String UrlSendEmail="/ILonTecMobile/datum/sendEmailForDatumDownload";
	public static String UrlBankUsed="/ILonTecMobile/payAction/getBankUsed";
	public static String UrlAgreeTemplete="/ILonTecMobile/agreement/getAgreementTemplete";
	public static String UrlProAndCity="/ILonTecMobile/aboutPayAction/queryProAndCity";
	public static String UrlMsgDetail="/ILonTecMobile/messageAction/getMsgDetail";
	public static String UrlUpdateMsgRead="/ILonTecMobile/messageAction/updateMsgRead";
	
	 /**
	  * The trailing numbers in these names are not part of the paths. They also skip values, so do
	  * not treat them as positions in any list.
	  */
	 public static String UrlRegister1="/ILonTecMobile/registrUserAction/registrUserNew";
	 public static String UrlQuerySendBill2="/ILonTecMobile/joinorder/selectSendBillMessage";
	 public static String UrlMotifyBill3="/ILonTecMobile/requirementNewAddAction/queryRequirementInfo";
	 public static String UrlSendBill4="/ILonTecMobile/requirement/insertReqDirect";
	 public static String UrlAgentSendBill5="/ILonTecMobile/joinorder/agentSendOrder";
	 public static String UrlRequirDetail6="/ILonTecMobile/requirement/requirementDetailInfoNew";
	 public static String UrlLoanerMatList7="/ILonTecMobile/LoanerMaterial/getLoanerMaterial";
	 public static String UrlMaterListByName="/ILonTecMobile/LoanerMaterial/getMaterialListByName";
	 public static String UrlUpdateMaterial="/ILonTecMobile/LoanerMaterial/updateMaterial";
	 public static String UrlHisCurInverser10="/ILonTecMobile/LoanerMaterial/hisCurInverse";
	 public static String UrlQueryRequirementData11="/ILonTecMobile/joinorder/queryRequirementData";
	 public static String UrlAgentUpdateMaterial12="/ILonTecMobile/agentMaterial/agentUpdateMaterial";
	 public static String UrlGetMaterList13="/ILonTecMobile/agentMaterial/getMaterialList";
	 public static String UrlUpDateReqHisToNow14="/ILonTecMobile/requirementNewAddAction/updateReqHisToNow";
	 public static String UrlEntrust15="/ILonTecMobile/reqEntrust/entrReq";
	 public static String UrlMulFileUpload16="/ILonTecMobile/datum/multipleFileUpload";
	 public static String UrlGetItemList17="/ILonTecMobile/sysMat/getItemList";
	 public static String UrlDataEntrust18="/ILonTecMobile/reqEntrust/getReqMatItemList";
	 public static String UrlPointAgentList19="/ILonTecMobile/reqEntrust/getAgentList";
	 public static String UrlSendEmail20="/ILonTecMobile/datum/sendMultiDatumToEmail";
	 public static String UrlDelDefMaterialByName21="/ILonTecMobile/LoanerMaterial/deleteDefMaterialByName";
	 public static String UrlModifyDemandMsg23="/ILonTecMobile/agentMaterial/modReqMat";
	 public static String UrlUpdateMaterial24="/ILonTecMobile/requirementNewAddAction/updateMaterial";

	/**
	 * The friend and contact paths follow the same pattern. UrlAddFriend04 carries a leading zero
	 * in its name only.
	 */
	public static String UrlFriendList1 = "/ILonTecMobile/friend/getAllFriends";
	public static String UrlGrpList2 = "/ILonTecMobile/friend/getGroupList";
	public static String UrlGetFriendBy3 = "/ILonTecMobile/friend/getFriendsByCondition";
	public static String UrlAddFriend04 = "/ILonTecMobile/friend/addFriend";
	public static String UrlAddFrdGrp5 = "/ILonTecMobile/friendGroupAction/addFriendGroup";
	public static String UrlDelFrd6 = "/ILonTecMobile/friend/deleteFriend";
	public static String UrlDeleteFrdGrp7 = "/ILonTecMobile/friendGroupAction/deleteFriendGroup";
	public static String UrlMotifyFrdGrpName8 = "/ILonTecMobile/friendGroupAction/modifyFriendGroup";
	public static String UrlChangeToGrp9 = "/ILonTecMobile/friend/changeToGroup";
	public static String UrlValidateFlag10 = "/ILonTecMobile/friend/updateValidateFlag";
	public static String UrlNewFriendList11 = "/ILonTecMobile/friendGroupAction/newFriendList";
	public static String UrlOperateApply12 = "/ILonTecMobile/friendGroupAction/operateApply";
	public static String UrlImportContacts13 = "/ILonTecMobile/contacts/importContacts";
	public static String UrlSearchContacts14 = "/ILonTecMobile/contacts/searchContacts";
	public static String UrlAddContacts15 = "/ILonTecMobile/contacts/addContacts";
	public static String UrlPersonCenter16 = "/ILonTecMobile/friend/agentCard";

	public static String UrlPubProduct17 = "/ILonTecMobile/product/newProduct";
	public static String UrlPubLable18 = "/ILonTecMobile/label/newLabel";
	public static String UrlSearchAgency19 = "/ILonTecMobile/friend/getAgencyByuserId";
	public static String UrlMotifyAgency20 = "/ILonTecMobile/friend/updateAgency";
	public static String UrlSearchLable23="/ILonTecMobile/label/queryLabelSingle";
	public static String UrlMotifyLable24="/ILonTecMobile/label/updateLabel";
	public static String UrlPaiseLable25="/ILonTecMobile/label/appraiseLabel";
	public static String UrlAddImpression26="/ILonTecMobile/friendGroupAction/addImpression";
	public static String UrlDelImPression27="/ILonTecMobile/friendGroupAction/deleteImpression";
	public static String UrlCaiZanImpression28="/ILonTecMobile/friendGroupAction/updateImpression";
	public static String UrlSendFrdFrdList29="/ILonTecMobile/requirementNewAddAction/agentFriendList";
	public static String UrlSendFrdSendOrder30="/ILonTecMobile/requirementNewAddAction/agentSendOrder";
	public static String UrlSendFrdSure31="/ILonTecMobile/requirementNewAddAction/sendReqToFriends";
	public static String UrlGetValStatus32="/ILonTecMobile/friend/getValidateStatus";
	public static String UrlAddMaterialItem33="/ILonTecMobile/requirementNewAddAction/addMaterialItem";
	public static String UrlPendingList34="/ILonTecMobile/requirementManage/pendingList";
	public static String UrlContactToFriend35="/ILonTecMobile/contacts/contactsToFriends";
	public static String UrlDelLable36="/ILonTecMobile/label/deleteLabel";
	public static String UrlGetMatItem4Pro37="/ILonTecMobile/system/getMaterialItemForProduct";
	public static String UrlUpDateOrderStatus38="/ILonTecMobile/requirementManage/updateOrderStatus";

	public static String UrlRecallBill="/ILonTecMobile/agentProduct/cancelBill";

 /**
  * Url16StartUpDocumentImg points to a file under /ILonFiles rather than a /ILonTecMobile action.
  * Like the other paths, it has no host and needs UrlHead in front of it.
  */
 public static String Url16StartUpDocumentImg="/ILonFiles/banner/banner1.jpg";//启动页url
	 public static String Url16HomePage1="/ILonTecMobile/manage/manageHomePage";
	 public static String Url16AgentCenter2="/ILonTecMobile/manage/managerInformation";
	 public static String Url16GetCreditIndex3="/ILonTecMobile/manage/getCreditIndex";
	 public static String Url16Advertisement4="/ILonTecMobile/system/landingPage";
	 public static String Url16AgencyProductList5="/ILonTecMobile/orgProductAction/orgProductList";
	 public static String Url16AgencyProductDetail6="/ILonTecMobile/orgProductAction/orgProductDetail";
	 public static String Url16PublishProduct7="/ILonTecMobile/product/publishProduct";
	 public static String Url16BorrowSendOrder8="/ILonTecMobile/orgProductAction/borrowSendOrder";
	 public static String Url16AgentSendOrder9="/ILonTecMobile/orgProductAction/agentSendOrder";
	 public static String Url16QueryProduct10="/ILonTecMobile/product/queryProduct";
	 public static String Url16GetMaterialItemData11="/ILonTecMobile/system/getMaterialItemForRepayTitle";
	 public static String Url16UpdateComments12="/ILonTecMobile/manage/updateNickName";
	 public static String Url16QuaryAgencyProtocal13="/ILonTecMobile/agreement/isExistAgreeTem";
	 public static String Url16UpdateAgency14="/ILonTecMobile/user/updateAgency";

	 /**
	  * UrlShowRedRound14 belongs to this group by position but lacks the Url17 prefix.
	  */
	 public static String Url17AgencyShare1="/ILonTecMobile/requirementManage/shareReq";
	 public static String Url17SumpplentInfoInitdata5="/ILonTecMobile/initPageDataAction/initPageData";
	 public static String Url17QReqManage4Ins6="/ILonTecMobile/requirementManage/queryRequirementManageForIns";
	 public static String Url17ConfirmSendToAgency7="/ILonTecMobile/insAction/sendInsReq";
	 public static String Url17DeleteInsOrder8="/ILonTecMobile/insAction/deleteInsOrder";
	 public static String Url17Req4InsDetailInfo9="/ILonTecMobile/requirement/requirementForInsDetailInfo";
	 public static String Url17MotifySumpplementInfodata10="/ILonTecMobile/requirement/queryRequirementForIns";
	 public static String Url17ReceperSquare11="/ILonTecMobile/joinorder/receiveOrderPlaza";
	 public static String Url17SelfShare12="/ILonTecMobile/requirementManage/shareOldReq";
	 public static String Url17IgnoreOrder13="/ILonTecMobile/requirementManage/ignoreOrder";
	 public static String UrlShowRedRound14="/ILonTecMobile/requirementManage/queryPendingFlag";

	public static String STR_MATNAME="matName";
	public static String STR_BORROWPHONE="borrowPhone";
	 public static String SYSTEMTYPE = "Android";
	 public static String STR_BACKCARDNUMBER="backCardNumber";

	/**
	 * STR_COMPARAUSERID holds "compareUserId", which differs in spelling from its field name.
	 */
	public static String STR_COMPARAUSERID="compareUserId";
	public static String STR_EXTRACTFEEAPP = "extractFeeApp";
	public static String STR_ADDRESSUSERID = "addressUserId";
	public static String STR_COMMENTS = "comments";
	
	
	/**
	 * SETTING_NEW_ERORR is written in hex: 0x909 = 9 × 256 + 9 = 2313. It is not built from
	 * BASE_ID and no other code here uses that value.
	 */
	public static final int SETTING_NEW_ERORR = 0x909;
	/**
	 * USER_REGISTER to USER_STATUS_IDENTIFY hold "1" to "4". USER_BORROWSER and USER_AGENT reuse
	 * "1" and "2", so one value can mean different things, and the key or context decides which is
	 * meant.
	 */
	public static String USER_REGISTER = "1";
	public static String USER_LOGIN = "2";
	public static String USER_FINDPSWD = "3";
	public static String USER_STATUS_IDENTIFY = "4";
	public static String USER_BORROWSER = "1";
	public static String USER_AGENT = "2";


	/**
	 * REGISTERED_USERS_ROLE is final and its value equals its own name.
	 */
	public final static String  REGISTERED_USERS_ROLE="REGISTERED_USERS_ROLE";

	/**
	 * UrlAuthentication sits apart from the other paths but is also host-relative.
	 */
	public static String UrlAuthentication = "/ILonTecMobile/user/id5Validate";
	public static String STR_SESSION = "session";
	public static String STR_PHONE = "phone";
	public static String STR_AGENTID = "agentId";
	public static String STR_PASSWORD = "password";
	/**
	 * Keys describing the device and login, such as deviceNum and os, are plain strings like the
	 * other STR_ keys.
	 */
	public static String STR_DEVICENUM = "deviceNum";
	public static String STR_INVITECODEOTHERS = "inviteCodeOthers";
	public static String STR_OS = "os";
	public static String STR_STATUS = "status";
	public static String STR_IMAGEURL = "imageUrl";
	public static String STR_OLDIMAGEURL = "oldImageUrl";
	public static String STR_MATERIALID = "materialId";
	public static String STR_MATERIALIDS = "materialIds";
	public static String STR_MSGID = "msgId";
	public static String STR_IFREAD = "ifRead";

	public static String STR_PERSON = "person";
	/**
	 * STR_HAS_UPLOADFLAG, STR_NO_UPLOADFLAG, STR_CODE_TIP and STR_CHANGEABILITY_ZH hold Chinese
	 * text rather than key names. Any equality check against them must match every character.
	 */
	public static String STR_HAS_UPLOADFLAG = "已上传";
	public static String STR_NO_UPLOADFLAG = "未上传";
	public static String USERID_108 = "108";
	public static String STR_CODE_TIP = "验证码";
	public static String STR_CHANGEABILITY = "changeability";
	public static String STR_CHANGEABILITY_ZH = "不可修改";
	public static String STR_BORROWID = "borrowId";
	// 申请提现
	public static String STR_RETRACTMONEY = "extractMoney";
	public static String STR_EXTRACTCARDNO = "extractCardNo";
	public static String STR_BANKID = "bankId";
	public static String STR_CAPTCHA = "captcha";
	// 充值
	public static String STR_RECHARGEMONEY = "rechargeMoney";
	public static String STR_ISUSEBALANCE = "isUseBalance";
	public static String STR_CARDNO = "cardNo";
	public static String STR_AGREENO = "agreeNo";
	/**
	 * SHOWTIME is a writable int with initial value 500. Unlike the final codes, its value is read
	 * at run time.
	 */
	public static int SHOWTIME = 500;

	/**
	 * TYPE_REGISTER to TYPE_DRAWCASH hold "1" to "6" and are final, so their values are copied
	 * into callers when those callers are compiled.
	 */
	public static final String TYPE_REGISTER = "1";
	public static final String TYPE_FORGETPSWD = "2";
	public static final String TYPE_MOTIFYPSWD = "3";
	public static final String TYPE_PHONENUM_OLD = "4";
	public static final String TYPE_PHONENUM_NEW = "5";
	public static final String TYPE_DRAWCASH = "6";
	/**
	 * SERVER_URL already has its own scheme and host, so it stands apart from UrlHead and the
	 * relative paths.
	 */
	public static final String SERVER_URL = "http://zenbevio.com.cn/secure_server/x.htm";

	// 获取数据字典中的借款人类型和借款协议类型
	public static String STR_TYPE = "type";
	public static String STR_PROTOCAL = "protocal";
	// 代理协议代码
	public static String STR_PROTOCAL_1 = "WTXYEMP";
	public static String STR_PROTOCAL_2 = "WTXYEMPBE";
	public static String STR_PROTOCAL_3 = "FWXY";
	public static String STR_PROTOCAL_4 = "FDFWXY";
	public static String STR_PROTOCAL_5 = "JGJKXY";
	// 获取数据字典传的字段名
	public static String STR_DATAID = "dataId";
	public static String STR_DATALIST = "dataList";
	public static String STR_DATANAME = "dataName";
	public static String STR_EMAIL = "email";
	public static String STR_NAME = "name";
	public static String STR_IDCARD = "idcard";
	/**
	 * STR_SUC is "SUC", while SERVER_RESMSG_SUCCESS is "success" and RESULT_PAY_SUCCESS is
	 * "SUCCESS". These three values never match each other in a case-sensitive comparison.
	 */
	public static String STR_SUC = "SUC";
	public static String STR_PAYTIMEOUT = "payTimeOut";
	public static String STR_PAYED = "payPayed";
	public static String STR_BORROWAMOUNT = "borrowAmount";
	public static String STR_MONTHCOST = "monthCost";
	public static String STR_ORDERNUM = "orderNum";
	public static String STR_DEADLINE = "deadLine";
	public static String STR_RELFLAG = "relFlag";
	public static String STR_PAGESIZE = "pageSize";
	public static String STR_CURRENTUSERID = "currentUserId";
	public static String STR_INTENTAMOUNT = "intentAmount";
	public static String STR_AMOUNT = "amount";
	// 代理记录传的字段
	public static String STR_EVALUATIONO = "evaluation";
	public static String STR_BADEVAREASON = "badEvaReason";
	public static String STR_RECEIVERMEMO = "receiverMemo";
	public static String STR_REASON = "reason";
	public static String STR_BORROWNAME = "borrowerName";
	public static String STR_RECEIVERNAME = "receiverName";
	public static String STR_RECEIVERID = "receiverId";
	public static String STR_BUYAMOUNT = "buyAmount";

	/**
	 * STR_ANGENTUSERID is final and holds "angentUserId". Its spelling differs from STR_AGENTID
	 * ("agentId"), so the two never match.
	 */
	public static final String STR_ANGENTUSERID = "angentUserId";

	/**
	 * STR_PROVINCENAME holds "proName" and STR_PROCODE holds "proCode". The shortened value is the
	 * actual key.
	 */
	public static String STR_PROVINCENAME = "proName";
	public static String STR_CITYNAME = "cityName";
	public static String STR_BANKBRANCH = "bankBranch";
	public static String STR_CITYCODE = "cityCode";
	public static String STR_PROCODE = "proCode";

	/**
	 * SERVER_RESMSG_ALREADYREGIN holds Chinese server text, so a comparison only succeeds if the
	 * reply has the same characters exactly.
	 */
	public static String SERVER_RESMSG_SUCCESS = "success";
	public static String SERVER_RESMSG_ALREADYREGIN = "该手机号已注册!";
	public static String SERVER_USERSTATUS = "userStatus";
	/**
	 * SERVER_USERSTATUS_AGENT "2" and SERVER_USERSTATUS_BORROWER "1" carry the same values as
	 * USER_AGENT and USER_BORROWSER, but they are separate writable fields.
	 */
	public static String SERVER_USERSTATUS_AGENT = "2";
	public static String SERVER_USERSTATUS_BORROWER = "1";
	public static String SERVER_USETSTATUS_NULL = "";
	/**
	 * The list types run from "sts1" to "sts7". The first field is spelled SERVER_LISTTYPR_STS1,
	 * and callers must use that exact spelling.
	 */
	public static String SERVER_LISTTYPR_STS1 = "sts1";
	public static String SERVER_LISTTYPE_STS2 = "sts2";
	public static String SERVER_LISTTYPE_STS3 = "sts3";
	public static String SERVER_LISTTYPE_STS4 = "sts4";
	public static String SERVER_LISTTYPE_STS5 = "sts5";
	public static String SERVER_LISTTYPE_STS6 = "sts6";
	public static String SERVER_LISTTYPE_STS7 = "sts7";
	/**
	 * PARAM_LISTTYPE holds the key "listType".
	 */
	public static String PARAM_LISTTYPE = "listType";
	/**
	 * FLAG_STR0 to FLAG_STR5 hold "0" to "5" as strings; compare them with equals, not as numbers.
	 */
	public static String FLAG_STR0 = "0";
	public static String FLAG_STR1 = "1";
	public static String FLAG_STR2 = "2";
	public static String FLAG_STR3 = "3";
	public static String FLAG_STR4 = "4";
	public static String FLAG_STR5 = "5";

	/**
	 * BORROWER_GO values "1" to "5" and AGENT_GO values "1" to "3" overlap. A value alone does not
	 * tell which group it came from.
	 */
	public static String BORROWER_GO_ONE = "1";
	public static String BORROWER_GO_TWO = "2";
	public static String BORROWER_GO_THREE = "3";
	public static String BORROWER_GO_FOUR = "4";
	public static String BORROWER_GO_FIVE = "5";
	public static String AGENT_GO_ONE = "1";
	public static String AGENT_GO_TWO = "2";
	public static String AGENT_GO_THREE = "3";
	public static String REQCARD_FLAG = "reqcardFlag";

	/**
	 * IN_FALG holds "skipHere"; that text is the key that gets matched.
	 */
	public static String IN_FALG = "skipHere";

	public static String BORROWINFO_FLAG = "borInfoType";
	// 加标识判断需求卡片是从哪一个界面跳转过去的
	public static String SKIP2REQCARD = "reqcard";
    public static String FLOWFLAG = "flowFlag";
    public static String BOR_FLOWFLAG = "borFlowFlag";
    public static String MTFY_BORINFO_FLAG = "mtfyborInfo";
    public static String STR_REALNAME="realName";

	public static String STR_NULL = "";
	/**
	 * INSENDORDERTAG, STR_LOGOUT and STR_CITYID are final, so their values are copied into callers
	 * when those callers are compiled.
	 */
	public final static String INSENDORDERTAG = "insendorder";
	public final static String STR_LOGOUT = "logout";
	public static String STR_ORDERID = "orderId";
	public final static String STR_CITYID = "cityId";


	/*
	 * 支付时传递参数使用的字段名
	 */
	class YTPayDefine {
		/**
		 * The nested class is package-private and not static. Its fields are constants, so classes
		 * in this package can read them as Constance.YTPayDefine.URL without any Constance object.
		 */
		public final static String URL = "URL";
		public final static String USER_AGENT = "user_agent";// 用户代理
		// 商家在银通支付平台申请的唯一编号
		public final static String PARTNER = "partner";
		// 字符集
		public final static String CHARSET = "charset";
		// 提交的实际业务数据
		public final static String DATA = "data";
		// 签名串
		public final static String SIGN = "sign";
		// 签名方式
		public final static String SIGN_TYPE = "sign_type";
		// 商家网站唯一订单号
		public final static String SID = "sid";
		/**
		 * KEY holds the plain name "key", like the other names in this group.
		 */
		public final static String KEY = "key";

		// 平台来源
		public final static String PLATFORM = "platform";
		// 设备来源
		public final static String DEVICE = "device";

		// 交易代码
		public final static String TRANSCODE = "transcode";
		/**
		 * IMEI and IMSI hold the lower-case key names "imei" and "imsi".
		 */
		public final static String IMEI = "imei";
		public final static String IMSI = "imsi";
		// 访问接口
		public final static String ACTION = "action";
		/**
		 * SPLIT is the "&" separator. For example, "a=1" + SPLIT + "b=2" gives "a=1&b=2".
		 */
		public final static String SPLIT = "&";

		/**
		 * ACTION_UPDATE is the value "update", and VERSION is the key name "version".
		 */
		public final static String ACTION_UPDATE = "update";
		public final static String VERSION = "version";

	}
}
