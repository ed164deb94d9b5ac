/*
 * Maps this module's layout resources to the binding classes built around their root views, and
 * answers the reverse lookups from tag string to layout id and from variable id to variable name.
 * A caller passes an R.layout id and a view; getDataBinder turns the id into a local number from 1
 * to 289 through layoutIds, reads the view's tag, and either constructs the binding whose case
 * matches both the number and the exact tag string or throws. Numbers 1 to 100 are settled in
 * getDataBinder's own switch, and higher numbers are handed to one of four static helpers chosen
 * by (number - 1) / 50. Every table is static and filled once during class initialization, so all
 * instances share the same answers. getLayoutId and convertBrIdToString read the nested
 * InnerLayoutIdLookup and InnerBrLookup tables, each loaded the first time its table is touched.
 */
package com.lorvavan.chat;

import app.databinding.ViewRefreshBinding;
import app.databinding.ViewCityGroupBinding;
import app.databinding.ViewAlbumItemBinding;
import app.databinding.VideoStickerItemBinding;
import app.databinding.VideoEmojiItemBinding;
import app.databinding.LayoutShowSupportBinding;
import app.databinding.LayoutEmptyDataBinding;
import app.databinding.ItemWebJumpBinding;
import app.databinding.ItemUserBannerBinding;
import app.databinding.ItemRechargeSupportBinding;
import app.databinding.FragmentViewpagerBinding;
import app.databinding.FragmentPhoneBindDialogBinding;
import app.databinding.ExitFillUserDialogBinding;
import app.databinding.DialogStarInfoBinding;
import app.databinding.DialogShareBinding;
import app.databinding.DialogBottomBinding;
import app.databinding.AboutUsBinding2;
import app.databinding.DialogPrivateChatRejectBinding;
import app.databinding.DialogPrivateChatBinding;
import app.databinding.WarningTipBinding;
import app.databinding.SelectPFragmentBinding;
import app.databinding.FragmentMessagesBinding;
import app.databinding.GiftIconBinding;
import app.databinding.ButtonBinding;
import app.databinding.DialogFacebookMigrateBinding;
import app.databinding.TextPairBinding3;
import app.databinding.IncludedBarBinding;
import app.databinding.ConfirmBinding;
import app.databinding.ChatRoomBinding;
import app.databinding.ReportDialogBinding;
import app.databinding.HeaderContainerBinding;
import app.databinding.ContactUsBinding;
import app.databinding.SimpleFrameBinding;
import app.databinding.ParentBinding;
import app.databinding.ImageBinding;
import app.databinding.WebLoadingBinding;
import app.databinding.MainHomeBinding;
import app.databinding.GroupToolbarBinding;
import app.databinding.SelectListBinding;
import app.databinding.ChatHeaderFragmentBinding;
import app.databinding.ToolbarRecyclerBinding;
import app.databinding.FragmentContainerBinding;
import app.databinding.LoginMethodsBinding;
import app.databinding.ChatContentBinding;
import app.databinding.WebPageBinding;
import app.databinding.WebGameBinding;
import app.databinding.CountryPickerBinding;
import app.databinding.CountrySearchBinding;
import app.databinding.SettingActivityBinding;
import app.databinding.ShimmerBinding2;
import app.databinding.InputToolbarBinding;
import app.databinding.EmptyLayoutBinding;
import app.databinding.BillingProgressBinding2;
import app.databinding.ChatHeaderBinding;
import app.databinding.ViewPagerDialogBinding;
import app.databinding.FragmentContainerBinding2;
import app.databinding.MatchPageBinding2;
import app.databinding.BeautySettingBinding;
import app.databinding.SingleLayoutBinding;
import app.databinding.LikeHeartBinding;
import app.databinding.CameraBinding2;
import app.databinding.CameraPreviewBinding2;
import app.databinding.PictureMessageBinding;
import app.databinding.TranslationItemBinding;
import app.databinding.GiftActionBinding;
import app.databinding.ChatReceiverBinding;
import app.databinding.GiftBinding;
import app.databinding.ManagerMessageBinding;
import app.databinding.ReceiverMessageBinding;
import app.databinding.ReceiverPictureBinding;
import app.databinding.CategoryIconBinding2;
import app.databinding.TranslationBinding;
import app.databinding.ChatReceiverBubbleBinding;
import app.databinding.ReceiverPictureBinding2;
import app.databinding.VideoCallBinding;
import app.databinding.VoiceMessageBinding2;
import app.databinding.ChatMessageBinding;
import app.databinding.SendPictureBinding;
import app.databinding.SendStateBinding5;
import app.databinding.SendStateBinding;
import app.databinding.ChatPicItemBinding;
import app.databinding.VideoCallTipsBinding;
import app.databinding.VoiceMessageBinding;
import app.databinding.CoinPurchaseBinding;
import app.databinding.CoinShopBinding;
import app.databinding.VipDialogBinding;
import app.databinding.VipMessageBinding;
import app.databinding.TabLayoutBinding;
import app.databinding.IdPasswordBinding;
import app.databinding.LoginBinding2;
import app.databinding.DescriptionButtonBinding;
import app.databinding.ConfirmDialogBinding11;
import app.databinding.CancelButtonBinding;
import app.databinding.CoinRewardBinding;
import app.databinding.ShadowContainerBinding;
import app.databinding.BillingProgressBinding;
import app.databinding.ConfirmDialogBinding;
import app.databinding.ActionButtonsBinding;
import app.databinding.CameraPermissionBinding;
import app.databinding.LayoutItemReportBinding;
import app.databinding.SettingItemBinding3;
import app.databinding.TaskProgressBinding;
import app.databinding.PopupBinding;
import app.databinding.VipCoinDialogBinding;
import app.databinding.RechargeDialogBinding2;
import app.databinding.GemPurchaseBinding;
import app.databinding.ConfirmDialogBinding5;
import app.databinding.LearnMoreBinding;
import app.databinding.CallInviteBinding;
import app.databinding.LearnMoreDialogBinding;
import app.databinding.LoginBinding;
import app.databinding.ConfirmDialogBinding2;
import app.databinding.MessageDialogBinding;
import app.databinding.DialogBinding3;
import app.databinding.AnchorDialogBinding;
import app.databinding.ConfirmCancelBinding;
import app.databinding.PurchaseStatusBinding;
import app.databinding.ButtonDialogBinding;
import app.databinding.PayResultBinding;
import app.databinding.DialogButtonsBinding;
import app.databinding.ProgressShadowBinding;
import app.databinding.RechargeDialogBinding;
import app.databinding.BottomSheetListBinding;
import app.databinding.ConfirmDialogBinding7;
import app.databinding.ConfirmDialogBinding8;
import app.databinding.ReportMessageBinding;
import app.databinding.ConfirmDialogBinding10;
import app.databinding.RetryViewBinding;
import app.databinding.GiftUnlockBinding;
import app.databinding.ThreeTextBinding2;
import app.databinding.DialogButtonsBinding3;
import app.databinding.AlertDialogBinding;
import app.databinding.ConfirmDialogBinding4;
import app.databinding.DialogButtonsBinding2;
import app.databinding.MatchCardItemBinding;
import app.databinding.SingleLayoutBinding2;
import app.databinding.VideoPlayerBinding2;
import app.databinding.PayNowBinding;
import app.databinding.EditProfileBinding;
import app.databinding.CallMatchBinding;
import app.databinding.EmptyRecycleBinding;
import app.databinding.UserInfoBinding;
import app.databinding.MatchCardBinding;
import app.databinding.BottomSheetBinding;
import app.databinding.DialogBinding;
import app.databinding.ViewPagerBinding;
import app.databinding.ConfirmDialogBinding9;
import app.databinding.VideoThumbBinding;
import app.databinding.SelectionBinding;
import app.databinding.EmptyListBinding;
import app.databinding.MatchPageBinding;
import app.databinding.MaintenanceBinding;
import app.databinding.MaintenanceBinding2;
import app.databinding.MessageChatBinding2;
import app.databinding.ChatFragmentBinding;
import app.databinding.ChatGiftBinding;
import app.databinding.ListDialogBinding;
import app.databinding.CardListBinding;
import app.databinding.EmptyRegionBinding;
import app.databinding.WindowsShowBinding;
import app.databinding.GiftEmojiFooterBinding;
import app.databinding.FaqDetailBinding;
import app.databinding.UnlockCardBinding;
import app.databinding.ProfileDetailBinding;
import app.databinding.UserProfileBinding2;
import app.databinding.EmptyRecycleBinding2;
import app.databinding.VideoPagerBinding;
import app.databinding.GameViewBinding;
import app.databinding.PickerDialogBinding;
import app.databinding.InviteCardBinding;
import app.databinding.GemsPriceBinding;
import app.databinding.ImagePlayBinding;
import app.databinding.ImageCropBinding2;
import app.databinding.PaySelectBinding;
import app.databinding.HistoryItemBinding;
import app.databinding.AnchorInfoBinding;
import app.databinding.UserCardBinding;
import app.databinding.ChatInputBinding2;
import app.databinding.ReportItemBinding;
import app.databinding.MessageItemBinding;
import app.databinding.RecyclerBinding5;
import app.databinding.ChooseTextBinding;
import app.databinding.UserItemBinding2;
import app.databinding.ActionItemBinding;
import app.databinding.DivideBinding;
import app.databinding.SendingProgressBinding;
import app.databinding.UserItemBinding3;
import app.databinding.SettingRowBinding;
import app.databinding.ImageTextBinding;
import app.databinding.IconTextRowBinding;
import app.databinding.RadioItemBinding;
import app.databinding.GiftCountBinding;
import app.databinding.CardItemBinding;
import app.databinding.CountryItemBinding;
import app.databinding.SettingItemBinding2;
import app.databinding.ImageOnlyBinding;
import app.databinding.SingleTextBinding;
import app.databinding.AnchorItemBinding2;
import app.databinding.ShowVideoCardBinding;
import app.databinding.LottieBinding2;
import app.databinding.CoinsVipBinding2;
import app.databinding.ProgressBinding;
import app.databinding.MatchSearchBinding;
import app.databinding.OkDialogBinding;
import app.databinding.PayUnlockBinding;
import app.databinding.IconDeleteBinding;
import app.databinding.ButtonImageBinding;
import app.databinding.ChatEntryBinding2;
import app.databinding.ChatEntryBinding4;
import app.databinding.TabPagerBinding4;
import app.databinding.ResultStateBinding;
import app.databinding.NoticeDialogBinding;
import app.databinding.ChatTipBinding;
import app.databinding.ChatTitleBinding;
import app.databinding.FrameTextBinding2;
import app.databinding.ClickableContentBinding;
import app.databinding.ConfirmButtonBinding;
import app.databinding.LoadingBinding;
import app.databinding.RetryPromptBinding;
import app.databinding.MatchAvatarBinding;
import app.databinding.ProgressBarBinding;
import app.databinding.VipPurchaseBinding;
import app.databinding.UpgradeBinding;
import app.databinding.ProfileHeaderBinding;
import app.databinding.IconLabelItemBinding;
import app.databinding.GemStoreBinding;
import app.databinding.CoinPurchaseBinding2;
import app.databinding.SingleFrameBinding;
import app.databinding.ListBinding2;
import app.databinding.RadioGroupBinding;
import app.databinding.FeedbackBinding;
import app.databinding.UserInfoBinding2;
import app.databinding.StickerItemBinding;
import app.databinding.BeautyPanelBinding;
import app.databinding.CategoryIconBinding;
import app.databinding.EmojiCategoryTabBinding;
import app.databinding.TextBinding;
import app.databinding.TitleBarBinding;
import app.databinding.TitleBarBinding2;
import app.databinding.ScrollDialogBinding;
import app.databinding.AppItemBinding;
import app.databinding.BackupBinding;
import app.databinding.WebContentBinding3;
import app.databinding.BeautyPanelBinding2;
import app.databinding.ViewPagerTabBinding;
import app.databinding.GiftPanelBinding;
import app.databinding.ChatInputBinding;
import app.databinding.CoinsVipBinding;
import app.databinding.EmojiBinding;
import app.databinding.MessageProgressBinding;
import app.databinding.CoinsListBinding;
import app.databinding.EmojiBinding2;
import app.databinding.GiftItemBinding;
import app.databinding.TextItemBinding2;
import app.databinding.SaveMoneyBinding2;
import app.databinding.VideoChatFragmentBinding;
import app.databinding.VideoWidgetsFragmentBinding;
import app.databinding.GameListBinding;
import app.databinding.CountDownBinding;
import app.databinding.TitleHintBinding;
import app.databinding.AlbumCoverBinding;
import app.databinding.AlbumBinding;
import app.databinding.TimerSplashBinding2;
import app.databinding.ShapeImageBinding2;
import app.databinding.CallMessageBinding;
import app.databinding.MatchAnimBinding;
import app.databinding.GradientAlbumBinding;
import app.databinding.EmptyStateBinding2;
import app.databinding.ImageItemBinding;
import app.databinding.AnchorItemBinding;
import app.databinding.CoinPriceBinding;
import app.databinding.NaviButtonBinding;
import app.databinding.TabPagerBinding6;
import app.databinding.TitleListBinding;
import app.databinding.RecorderBinding;
import app.databinding.VoiceWaveBinding;
import app.databinding.RecyclerBinding3;
import app.databinding.SendStatusBinding;
import app.databinding.SendingStateBinding;
import app.databinding.GiftScrollBinding;
import app.databinding.SplitTextBinding;
import app.databinding.WindowsIncludeBinding;
import app.databinding.CheckoutSummaryBinding;
import app.databinding.TitleContentBinding;
import app.databinding.FragmentContainerBinding3;
import app.databinding.WebViewBinding2;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Answers the data-binding library's mapper lookups for this module's layouts by overriding
 * getDataBinder for a single root view and for an array of views, getLayoutId, convertBrIdToString
 * and collectDependencies. It adds four public static helpers that getDataBinder calls for local
 * numbers above 100. The class keeps no instance fields, so separate instances return identical
 * results. A layout id that is not registered here is not treated as an error: both getDataBinder
 * overloads return null for it, and getLayoutId returns 0 for a tag it does not know.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1, not 0, because getDataBinder reads the 0 that SparseIntArray.get
   * returns for an absent key as "not one of ours"; a constant set to 0 could never be dispatched.
   * The numbers run without gaps from 1 to 289 and, up to 287, follow the alphabetical order of
   * the layout names. Inserting a layout in the middle would therefore shift every later number,
   * and with it the helper that (number - 1) / 50 selects for that number.
   */
  final static int LAYOUT_ACTIVITYABOUTUS = 1;

  final static int LAYOUT_ACTIVITYACTIVITYPAGE = 2;

  final static int LAYOUT_ACTIVITYBASEFRAGMENT = 3;

  final static int LAYOUT_ACTIVITYCOMPLETEPROFILE = 4;

  final static int LAYOUT_ACTIVITYCONTACTUS = 5;

  final static int LAYOUT_ACTIVITYCONTAINER = 6;

  final static int LAYOUT_ACTIVITYDELETEACCOUNT = 7;

  final static int LAYOUT_ACTIVITYDISPLAYPICTURE = 8;

  final static int LAYOUT_ACTIVITYGUIDE = 9;

  final static int LAYOUT_ACTIVITYHOME = 10;

  final static int LAYOUT_ACTIVITYLANGUAGEEDIT = 11;

  final static int LAYOUT_ACTIVITYLANGUAGEPERFERENCE = 12;

  final static int LAYOUT_ACTIVITYLIKESHIPMENT = 13;

  final static int LAYOUT_ACTIVITYLIST = 14;

  final static int LAYOUT_ACTIVITYLIVE = 15;

  final static int LAYOUT_ACTIVITYLOGIN = 16;

  final static int LAYOUT_ACTIVITYMESSAGECHAT = 17;

  final static int LAYOUT_ACTIVITYPAYMENTHISTORY = 18;

  final static int LAYOUT_ACTIVITYRESULTPAGE = 19;

  final static int LAYOUT_ACTIVITYSELECTCITIES = 20;

  final static int LAYOUT_ACTIVITYSELECTCOUNTRY = 21;

  final static int LAYOUT_ACTIVITYSETTING = 22;

  final static int LAYOUT_ACTIVITYSPLASH = 23;

  final static int LAYOUT_ACTIVITYTEXTEDIT = 24;

  final static int LAYOUT_ACTIVITYTRANSPARENTACTIONS = 25;

  final static int LAYOUT_ACTIVITYUPILAYOUT = 26;

  final static int LAYOUT_ACTIVITYVIDEOHISTORY = 27;

  final static int LAYOUT_ACTIVITYVIDEOPHOTO = 28;

  final static int LAYOUT_ACTIVITYWEBCONTAINER = 29;

  final static int LAYOUT_ANCHORONLINELAYOUT = 30;

  final static int LAYOUT_BEAUTYLAYOUT = 31;

  final static int LAYOUT_BOTTOMSELECTDIALOG = 32;

  final static int LAYOUT_BUTTONCARDLIKE = 33;

  final static int LAYOUT_CAMERALAYOUT = 34;

  final static int LAYOUT_CAMERAPREVIEWLAYOUT = 35;

  /**
   * The chat item layouts take numbers 36 to 56, received variants (36 to 49) before sent ones (50
   * to 56), as the alphabetical numbering puts them. All of them are at or below 100, so their
   * cases live in getDataBinder's own switch and never reach a helper.
   */
  final static int LAYOUT_CHATITEMRECEIVERASKFORGIFTPIC = 36;

  final static int LAYOUT_CHATITEMRECEIVERCHATINVITE = 37;

  final static int LAYOUT_CHATITEMRECEIVERDEMANDGIFT = 38;

  final static int LAYOUT_CHATITEMRECEIVEREXTRATEXT = 39;

  final static int LAYOUT_CHATITEMRECEIVERGIFT = 40;

  final static int LAYOUT_CHATITEMRECEIVERMANAGER = 41;

  final static int LAYOUT_CHATITEMRECEIVERMATCHTEXT = 42;

  final static int LAYOUT_CHATITEMRECEIVERPICTURE = 43;

  final static int LAYOUT_CHATITEMRECEIVERSTICKER = 44;

  final static int LAYOUT_CHATITEMRECEIVERSTORYQA = 45;

  final static int LAYOUT_CHATITEMRECEIVERTEXT = 46;

  final static int LAYOUT_CHATITEMRECEIVERVIDEO = 47;

  final static int LAYOUT_CHATITEMRECEIVERVIDEOCALL = 48;

  final static int LAYOUT_CHATITEMRECEIVERVOICE = 49;

  final static int LAYOUT_CHATITEMSENDGIFT = 50;

  final static int LAYOUT_CHATITEMSENDPICTURE = 51;

  final static int LAYOUT_CHATITEMSENDSTICKER = 52;

  final static int LAYOUT_CHATITEMSENDTEXT = 53;

  final static int LAYOUT_CHATITEMSENDVIDEO = 54;

  final static int LAYOUT_CHATITEMSENDVIDEOCALL = 55;

  final static int LAYOUT_CHATITEMSENDVOICE = 56;

  final static int LAYOUT_COINSTOREITEMLAYOUT = 57;

  final static int LAYOUT_COINSTORELAYOUT = 58;

  final static int LAYOUT_CONSUMEFREEMESSAGEREMAINDIALOG = 59;

  final static int LAYOUT_CONSUMEFREEMESSAGEREMAINITEM = 60;

  final static int LAYOUT_CUSTOMTOOLBARVIEW = 61;

  /**
   * The dialog_ layouts take 62 to 113 and so cross the 100/101 boundary: 62 to 100 are cased in
   * getDataBinder itself, while 101 to 113 are sent to getDataBinder101To150, since (101 - 1) / 50
   * = 2 and (113 - 1) / 50 = 2.
   */
  final static int LAYOUT_DIALOGACCOUNTINFO = 62;

  final static int LAYOUT_DIALOGACCOUNTLOGIN = 63;

  final static int LAYOUT_DIALOGACTIVITYMESSAGE = 64;

  final static int LAYOUT_DIALOGAGERESTRICTION = 65;

  final static int LAYOUT_DIALOGANCHORBOTTOM = 66;

  final static int LAYOUT_DIALOGBALANCENOTENOUGH = 67;

  final static int LAYOUT_DIALOGBASE = 68;

  final static int LAYOUT_DIALOGBILLINGPROGRESS = 69;

  final static int LAYOUT_DIALOGBLOCK = 70;

  final static int LAYOUT_DIALOGBOTTOM = 71;

  final static int LAYOUT_DIALOGBTNLAYOUT = 72;

  final static int LAYOUT_DIALOGCAMERAPERMISSION = 73;

  final static int LAYOUT_DIALOGCANCELDELETION = 74;

  final static int LAYOUT_DIALOGCHOOSEPAYMENTRESULT = 75;

  final static int LAYOUT_DIALOGCLOUDANCHORS = 76;

  final static int LAYOUT_DIALOGCONISNOTENOUGH = 77;

  final static int LAYOUT_DIALOGCONNECTIONCONFLICT = 78;

  final static int LAYOUT_DIALOGCOUNTDOWN = 79;

  final static int LAYOUT_DIALOGDELETECONFIRM = 80;

  final static int LAYOUT_DIALOGFACEBOOKMIGRATE = 81;

  final static int LAYOUT_DIALOGLEARNMORE = 82;

  final static int LAYOUT_DIALOGLIKE = 83;

  final static int LAYOUT_DIALOGLIKEPAGE = 84;

  final static int LAYOUT_DIALOGLIVERECHARGE = 85;

  final static int LAYOUT_DIALOGLOGINREMINDER = 86;

  final static int LAYOUT_DIALOGLOGOUTREMINDER = 87;

  final static int LAYOUT_DIALOGMANAGERMESSAGESUCCESS = 88;

  final static int LAYOUT_DIALOGMIGRATESUCCESS = 89;

  final static int LAYOUT_DIALOGMISSCALLTIP = 90;

  final static int LAYOUT_DIALOGPAYERROR = 91;

  final static int LAYOUT_DIALOGPAYMENTPENDING = 92;

  final static int LAYOUT_DIALOGPAYMENTSUCCESS = 93;

  /**
   * 94 belongs to dialog_payment_success2, whose name ends in a digit before the _0 suffix; its
   * tag is therefore "layout/dialog_payment_success2_0", and the 2 is part of the layout name, not
   * a variant marker of the kind the _0 suffix is.
   */
  final static int LAYOUT_DIALOGPAYMENTSUCCESS2 = 94;

  final static int LAYOUT_DIALOGPERMISSIONREQUIREMENT = 95;

  final static int LAYOUT_DIALOGPRIVATECHAT = 96;

  final static int LAYOUT_DIALOGPRIVATECHATREJECT = 97;

  final static int LAYOUT_DIALOGPROGRESS = 98;

  final static int LAYOUT_DIALOGRECHARGECOINS = 99;

  /**
   * 100 is the highest number that getDataBinder's own switch handles. Its index would be (100 -
   * 1) / 50 = 1, and no helper is called for index 0 or 1, so every number from 1 to 100 must keep
   * a case in that switch or its lookup would end in null.
   */
  final static int LAYOUT_DIALOGREGION = 100;

  /**
   * 101 is the first number served by a helper: (101 - 1) / 50 = 100 / 50 = 2 sends it to
   * getDataBinder101To150, which also lists this case first.
   */
  final static int LAYOUT_DIALOGREMINDER = 101;

  final static int LAYOUT_DIALOGREMINDERWHITE = 102;

  final static int LAYOUT_DIALOGREPORT = 103;

  final static int LAYOUT_DIALOGREQUESTNOTIFY = 104;

  final static int LAYOUT_DIALOGRETRY = 105;

  final static int LAYOUT_DIALOGSENDGIFTFORUNLOCK = 106;

  final static int LAYOUT_DIALOGSHARE = 107;

  final static int LAYOUT_DIALOGSKIP = 108;

  final static int LAYOUT_DIALOGSTARINFO = 109;

  final static int LAYOUT_DIALOGSTORYLINEQUESTION = 110;

  final static int LAYOUT_DIALOGTIPCREATEACCOUNT = 111;

  final static int LAYOUT_DIALOGUNBLOCK = 112;

  final static int LAYOUT_DIALOGVIDEOCHATCLOSE = 113;

  final static int LAYOUT_DISCOVERLAYOUT = 114;

  final static int LAYOUT_EXITFILLUSERDIALOG = 115;

  final static int LAYOUT_FIXIMAGEITEM = 116;

  /**
   * The fragment_ layouts take 117 to 154, crossing the 150/151 boundary: 117 to 150 are served by
   * getDataBinder101To150, and 151 to 154 by getDataBinder151To200, because (151 - 1) / 50 = 3.
   */
  final static int LAYOUT_FRAGMENTACTIVITYCONTAINER = 117;

  final static int LAYOUT_FRAGMENTANCHORVIDEO = 118;

  final static int LAYOUT_FRAGMENTANCHORWAITMODELAYOUT = 119;

  final static int LAYOUT_FRAGMENTBUYCOIN = 120;

  final static int LAYOUT_FRAGMENTCOMPLETEPROFILE = 121;

  final static int LAYOUT_FRAGMENTCONNECTING = 122;

  final static int LAYOUT_FRAGMENTCONVERSATIONLIST = 123;

  final static int LAYOUT_FRAGMENTDELETEACCOUNT = 124;

  final static int LAYOUT_FRAGMENTFAKERINGCONNECTING = 125;

  final static int LAYOUT_FRAGMENTFRIENDRECOMMENDDIALOG = 126;

  final static int LAYOUT_FRAGMENTGENERALDIALOG = 127;

  final static int LAYOUT_FRAGMENTGIFT = 128;

  final static int LAYOUT_FRAGMENTILLEGALNAME = 129;

  final static int LAYOUT_FRAGMENTIMAGE = 130;

  final static int LAYOUT_FRAGMENTLANGUAGEPREFERENCEDIALOG = 131;

  final static int LAYOUT_FRAGMENTLIKE = 132;

  final static int LAYOUT_FRAGMENTLIVE = 133;

  final static int LAYOUT_FRAGMENTMAINTANANCEDIALOG = 134;

  final static int LAYOUT_FRAGMENTMAINTANANCEPREPAREDIALOG = 135;

  final static int LAYOUT_FRAGMENTMESSAGEANCHOR = 136;

  final static int LAYOUT_FRAGMENTMESSAGECONTENT = 137;

  final static int LAYOUT_FRAGMENTMESSAGEGIFTDIALOG = 138;

  final static int LAYOUT_FRAGMENTMESSAGES = 139;

  final static int LAYOUT_FRAGMENTPERMISSIONDIALOG = 140;

  final static int LAYOUT_FRAGMENTPERMISSIONSETTINGSDIALOG = 141;

  final static int LAYOUT_FRAGMENTPHONEBINDDIALOG = 142;

  final static int LAYOUT_FRAGMENTSAMECITY = 143;

  final static int LAYOUT_FRAGMENTSHOW = 144;

  final static int LAYOUT_FRAGMENTSTICKER = 145;

  final static int LAYOUT_FRAGMENTTERMOFSERVICEDIALOG = 146;

  final static int LAYOUT_FRAGMENTUNLOCKMESSAGE = 147;

  final static int LAYOUT_FRAGMENTUSERDETAIL = 148;

  final static int LAYOUT_FRAGMENTUSEREDIT = 149;

  /**
   * 150 is the last number of the first helper's range: (150 - 1) / 50 = 149 / 50 = 2 still
   * selects getDataBinder101To150, while 151 gives 3. Subtracting 1 before dividing is what keeps
   * each multiple of 50 with the numbers below it.
   */
  final static int LAYOUT_FRAGMENTVIDEOHISTORY = 150;

  /**
   * 151 opens the range of getDataBinder151To200, since (151 - 1) / 50 = 150 / 50 = 3.
   */
  final static int LAYOUT_FRAGMENTVIEWPAGER = 151;

  final static int LAYOUT_FRAGMENTVIPSUB = 152;

  final static int LAYOUT_FRAGMENTWAITING = 153;

  final static int LAYOUT_FRAGMENTWEBINNER = 154;

  final static int LAYOUT_FREEEVALUATEDIALOGLAYOUT = 155;

  final static int LAYOUT_FREEINVITEMESSAGEITEM = 156;

  final static int LAYOUT_GEMSNEWITEMLAYOUT = 157;

  final static int LAYOUT_HEADERUPLOADPHOTO = 158;

  final static int LAYOUT_IMAGECROPLAYOUT = 159;

  final static int LAYOUT_INVOKEITEMLAYOUT = 160;

  /**
   * The item_ layouts take 161 to 190 and all fall within 151 to 200, so every one of them is
   * cased in getDataBinder151To200; item_about_us_view at 161 is listed there out of numeric
   * order, ahead of 153.
   */
  final static int LAYOUT_ITEMABOUTUSVIEW = 161;

  final static int LAYOUT_ITEMALLHISTORY = 162;

  final static int LAYOUT_ITEMANCHOR = 163;

  final static int LAYOUT_ITEMBLOCKEDUSER = 164;

  final static int LAYOUT_ITEMCHATFOOTER = 165;

  final static int LAYOUT_ITEMCHATHEADER = 166;

  final static int LAYOUT_ITEMCONVERSATION = 167;

  final static int LAYOUT_ITEMGIFT = 168;

  final static int LAYOUT_ITEMLANGUAGESTATUS = 169;

  final static int LAYOUT_ITEMLIKE = 170;

  final static int LAYOUT_ITEMLIKEACTION = 171;

  final static int LAYOUT_ITEMLIKEACTIONMSG = 172;

  final static int LAYOUT_ITEMMESSAGEDIVICE = 173;

  final static int LAYOUT_ITEMMESSAGELOAD = 174;

  final static int LAYOUT_ITEMMESSAGEVCARD = 175;

  final static int LAYOUT_ITEMMINE = 176;

  final static int LAYOUT_ITEMPERMISSIONSTATUS = 177;

  final static int LAYOUT_ITEMPHONEBINDING = 178;

  final static int LAYOUT_ITEMRADIO = 179;

  final static int LAYOUT_ITEMRECEIVEDGIFT = 180;

  final static int LAYOUT_ITEMRECHARGESUPPORT = 181;

  final static int LAYOUT_ITEMREGION = 182;

  final static int LAYOUT_ITEMSELECTCOUNTRY = 183;

  final static int LAYOUT_ITEMSETTINGVIEW = 184;

  final static int LAYOUT_ITEMSTICKERIMAGE = 185;

  final static int LAYOUT_ITEMTEXT = 186;

  final static int LAYOUT_ITEMUSERBANNER = 187;

  final static int LAYOUT_ITEMVIDEOHISTORY = 188;

  final static int LAYOUT_ITEMWEBJUMP = 189;

  final static int LAYOUT_ITEMWINDOWS = 190;

  final static int LAYOUT_JSONPROGRESSLAYOUT = 191;

  /**
   * The layout_ prefixed entries take 192 to 207 and cross the 200/201 boundary: 192 to 200 are in
   * getDataBinder151To200 and 201 to 207 in getDataBinder201To250. The two layout_ entries at 288
   * and 289 stand apart from this run.
   */
  final static int LAYOUT_LAYOUTANCHORVIDEOLOCKED = 192;

  final static int LAYOUT_LAYOUTBILLINGPROGRESS = 193;

  final static int LAYOUT_LAYOUTCARDCOVER = 194;

  final static int LAYOUT_LAYOUTCREATEORDERFAILED = 195;

  final static int LAYOUT_LAYOUTEMOJIUNLOCK = 196;

  final static int LAYOUT_LAYOUTEMPTYDATA = 197;

  final static int LAYOUT_LAYOUTIMAGES = 198;

  final static int LAYOUT_LAYOUTITEMREPORT = 199;

  /**
   * (200 - 1) / 50 = 199 / 50 = 3 keeps 200 in getDataBinder151To200, where it is the last case
   * listed.
   */
  final static int LAYOUT_LAYOUTMAINENTRYFIRSTSHOW = 200;

  /**
   * (201 - 1) / 50 = 200 / 50 = 4 routes 201 to getDataBinder201To250.
   */
  final static int LAYOUT_LAYOUTMAINENTRYICON = 201;

  final static int LAYOUT_LAYOUTMESSAGECHATENTRYICON = 202;

  final static int LAYOUT_LAYOUTMESSAGEGIFT = 203;

  final static int LAYOUT_LAYOUTONEEMPTY = 204;

  final static int LAYOUT_LAYOUTSHOWNOTICE = 205;

  final static int LAYOUT_LAYOUTSHOWSUPPORT = 206;

  final static int LAYOUT_LAYOUTVIDEOCHATENTRYICON = 207;

  final static int LAYOUT_LEARNMORECONTENT = 208;

  final static int LAYOUT_LEARNMORECONTENTNOTITLE = 209;

  final static int LAYOUT_LOADING = 210;

  final static int LAYOUT_LOADINGLAYOUT = 211;

  final static int LAYOUT_MATCHHEADVIEWLAYOUT = 212;

  final static int LAYOUT_MATCHPROGRESS = 213;

  final static int LAYOUT_MESSAGESKUITEM = 214;

  final static int LAYOUT_MIGRATEDIALOG = 215;

  final static int LAYOUT_MINEINFOLAYOUT = 216;

  final static int LAYOUT_PARAMINEITEMLAYOUT = 217;

  final static int LAYOUT_PARAMINELAYOUT = 218;

  final static int LAYOUT_PERMISSIONLAYOUT = 219;

  final static int LAYOUT_PMENTINVOKELAYOUT = 220;

  final static int LAYOUT_POPWINDOWDELETECONVERSATION = 221;

  final static int LAYOUT_POPWINDOWMESSAGELONGCLICK = 222;

  final static int LAYOUT_RADIOGROUPPROFILE = 223;

  final static int LAYOUT_RATINGDIALOG = 224;

  final static int LAYOUT_RECOMMENDITEMLAYOUT = 225;

  /**
   * 226 is listed in getDataBinder201To250 between 209 and 210, out of numeric order; a switch
   * matches on the value, so the position of a case does not change which binding is built.
   */
  final static int LAYOUT_SELECTPFRAGMENT = 226;

  final static int LAYOUT_STICKERITEM = 227;

  final static int LAYOUT_STICKERLAYOUT = 228;

  final static int LAYOUT_TABSTICKER = 229;

  final static int LAYOUT_TABVIDEOEMOJI = 230;

  final static int LAYOUT_TOAST = 231;

  final static int LAYOUT_TOOLBAR = 232;

  final static int LAYOUT_TOOLBARDETAIL = 233;

  final static int LAYOUT_UPGRADEDIALOGLAYOUT = 234;

  final static int LAYOUT_UPIITEMSELECTLAYOUT = 235;

  final static int LAYOUT_UPIPAYFRAGMENT = 236;

  final static int LAYOUT_USERINFOWEBVIEWLAYOUT = 237;

  /**
   * The video_ layouts take 238 to 253 and cross the 250/251 boundary: 238 to 250 are handled by
   * getDataBinder201To250, and 251 to 253 by getDataBinder251To287, because (251 - 1) / 50 = 5.
   */
  final static int LAYOUT_VIDEOBEAUTY = 238;

  final static int LAYOUT_VIDEOEMOJIITEM = 239;

  final static int LAYOUT_VIDEOEMOJIS = 240;

  final static int LAYOUT_VIDEOGIFTS = 241;

  final static int LAYOUT_VIDEOMESSAGEINPUT = 242;

  final static int LAYOUT_VIDEOPROPITEM = 243;

  final static int LAYOUT_VIDEORECEIVEDEMOJIITEMVIEW = 244;

  final static int LAYOUT_VIDEORECEIVEDGIFTITEMVIEW = 245;

  final static int LAYOUT_VIDEORECEIVEDTEXTITEMVIEW = 246;

  final static int LAYOUT_VIDEORECHARGE = 247;

  final static int LAYOUT_VIDEOSENTEMOJIITEMVIEW = 248;

  final static int LAYOUT_VIDEOSENTGIFTITEMVIEW = 249;

  /**
   * (250 - 1) / 50 = 249 / 50 = 4, so 250 is the last number handed to getDataBinder201To250.
   */
  final static int LAYOUT_VIDEOSENTTEXTITEMVIEW = 250;

  /**
   * (251 - 1) / 50 = 250 / 50 = 5 routes 251, and every higher number stored in layoutIds, to
   * getDataBinder251To287.
   */
  final static int LAYOUT_VIDEOSTICKERITEM = 251;

  final static int LAYOUT_VIDEOVIPSUBSCRIBEITEMVIEW = 252;

  final static int LAYOUT_VIDEOWIDGETSFRAGMENT = 253;

  /**
   * The view_ layouts take 254 to 282, all inside the last helper's range, so every one is cased
   * in getDataBinder251To287.
   */
  final static int LAYOUT_VIEWACTIVITYPAGE = 254;

  final static int LAYOUT_VIEWALARM = 255;

  final static int LAYOUT_VIEWALBUM = 256;

  final static int LAYOUT_VIEWALBUMIMAGE = 257;

  final static int LAYOUT_VIEWALBUMITEM = 258;

  final static int LAYOUT_VIEWALBUMVIDEO = 259;

  final static int LAYOUT_VIEWANCHORSPLASH = 260;

  final static int LAYOUT_VIEWANCHORTIMER = 261;

  final static int LAYOUT_VIEWCHATBAR = 262;

  final static int LAYOUT_VIEWCITYGROUP = 263;

  final static int LAYOUT_VIEWCOUNTDOWN = 264;

  final static int LAYOUT_VIEWDETAILVIDEO = 265;

  final static int LAYOUT_VIEWEMPTY = 266;

  final static int LAYOUT_VIEWIMAGEVIEW = 267;

  final static int LAYOUT_VIEWITEMCLOUDANCHOR = 268;

  final static int LAYOUT_VIEWITEMLIVEDIALOGRECHARGE = 269;

  final static int LAYOUT_VIEWLIKESHIPEMPTY = 270;

  final static int LAYOUT_VIEWMESSAGESTICKER = 271;

  final static int LAYOUT_VIEWRECEIVEDGIFTS = 272;

  final static int LAYOUT_VIEWRECORDER = 273;

  final static int LAYOUT_VIEWRECORDERWAVE = 274;

  final static int LAYOUT_VIEWRECYCLER = 275;

  final static int LAYOUT_VIEWREFRESH = 276;

  final static int LAYOUT_VIEWSENDSTATE = 277;

  final static int LAYOUT_VIEWTRANSLATIONSTATE = 278;

  /**
   * 279 is the single number reached for view_trumpet_queue: layoutIds holds one key,
   * R.layout.view_trumpet_queue, so whichever folder the view's tag names, the lookup first lands
   * on this number and only the case body tells the two tags apart.
   */
  final static int LAYOUT_VIEWTRUMPETQUEUE = 279;

  final static int LAYOUT_VIEWUSERITEM = 280;

  final static int LAYOUT_VIEWUSERITEMHINT = 281;

  final static int LAYOUT_VIEWWINDOWS = 282;

  final static int LAYOUT_VIPSUBNEWITEMLAYOUT = 283;

  final static int LAYOUT_VIPTOPPAGER = 284;

  /**
   * 285 is listed in getDataBinder251To287 third, between 252 and 253, out of numeric order; (285
   * - 1) / 50 = 5 still sends it to that helper.
   */
  final static int LAYOUT_WARNINGTIP = 285;

  final static int LAYOUT_WEBPAYMENTLAYOUT = 286;

  final static int LAYOUT_WEBVIEWLAYOUT = 287;

  /**
   * 288 and 289 come after 287 although their names would sort among the other layout_ names, so
   * these two numbers follow their place at the end of the list, not the alphabet. (288 - 1) / 50
   * = 5 and (289 - 1) / 50 = 5, so both are served by getDataBinder251To287 despite the 287 in its
   * name.
   */
  final static int LAYOUT_LAYOUTCURRENTLOCATION = 288;

  final static int LAYOUT_LAYOUTLOCATIONPREVIEW = 289;

  /**
   * Translates an R.layout id (the key) into this class's local number (the value).
   * SparseIntArray.get returns 0 for a key it does not hold, and getDataBinder relies on that 0 to
   * return null for layouts of other modules. The constructor argument is only a starting
   * capacity; SparseIntArray grows as needed, so all the puts in the static block are kept. The
   * field is public and the array itself can be changed at run time, which would change dispatch
   * for every instance of this class.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(287);

  static {
    // Runs once during class initialization, before any lookup can read the table. Each put pairs
    // one layout resource with one local number; no layout and no number appears twice, so the
    // mapping is one to one. A second put with the same key would replace the earlier value rather
    // than add an entry.
    layoutIds.put(R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    layoutIds.put(R.layout.activity_activity_page, LAYOUT_ACTIVITYACTIVITYPAGE);
    layoutIds.put(R.layout.activity_base_fragment, LAYOUT_ACTIVITYBASEFRAGMENT);
    layoutIds.put(R.layout.activity_complete_profile, LAYOUT_ACTIVITYCOMPLETEPROFILE);
    layoutIds.put(R.layout.activity_contact_us, LAYOUT_ACTIVITYCONTACTUS);
    layoutIds.put(R.layout.activity_container, LAYOUT_ACTIVITYCONTAINER);
    layoutIds.put(R.layout.activity_delete_account, LAYOUT_ACTIVITYDELETEACCOUNT);
    layoutIds.put(R.layout.activity_display_picture, LAYOUT_ACTIVITYDISPLAYPICTURE);
    layoutIds.put(R.layout.activity_guide, LAYOUT_ACTIVITYGUIDE);
    layoutIds.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    layoutIds.put(R.layout.activity_language_edit, LAYOUT_ACTIVITYLANGUAGEEDIT);
    layoutIds.put(R.layout.activity_language_perference, LAYOUT_ACTIVITYLANGUAGEPERFERENCE);
    layoutIds.put(R.layout.activity_like_shipment, LAYOUT_ACTIVITYLIKESHIPMENT);
    layoutIds.put(R.layout.activity_list, LAYOUT_ACTIVITYLIST);
    layoutIds.put(R.layout.activity_live, LAYOUT_ACTIVITYLIVE);
    layoutIds.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    layoutIds.put(R.layout.activity_message_chat, LAYOUT_ACTIVITYMESSAGECHAT);
    layoutIds.put(R.layout.activity_payment_history, LAYOUT_ACTIVITYPAYMENTHISTORY);
    layoutIds.put(R.layout.activity_result_page, LAYOUT_ACTIVITYRESULTPAGE);
    layoutIds.put(R.layout.activity_select_cities, LAYOUT_ACTIVITYSELECTCITIES);
    layoutIds.put(R.layout.activity_select_country, LAYOUT_ACTIVITYSELECTCOUNTRY);
    layoutIds.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    layoutIds.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    layoutIds.put(R.layout.activity_text_edit, LAYOUT_ACTIVITYTEXTEDIT);
    layoutIds.put(R.layout.activity_transparent_actions, LAYOUT_ACTIVITYTRANSPARENTACTIONS);
    layoutIds.put(R.layout.activity_upi_layout, LAYOUT_ACTIVITYUPILAYOUT);
    layoutIds.put(R.layout.activity_video_history, LAYOUT_ACTIVITYVIDEOHISTORY);
    layoutIds.put(R.layout.activity_video_photo, LAYOUT_ACTIVITYVIDEOPHOTO);
    layoutIds.put(R.layout.activity_web_container, LAYOUT_ACTIVITYWEBCONTAINER);
    layoutIds.put(R.layout.anchor_online_layout, LAYOUT_ANCHORONLINELAYOUT);
    layoutIds.put(R.layout.beauty_layout, LAYOUT_BEAUTYLAYOUT);
    layoutIds.put(R.layout.bottom_select_dialog, LAYOUT_BOTTOMSELECTDIALOG);
    layoutIds.put(R.layout.button_card_like, LAYOUT_BUTTONCARDLIKE);
    layoutIds.put(R.layout.camera_layout, LAYOUT_CAMERALAYOUT);
    layoutIds.put(R.layout.camera_preview_layout, LAYOUT_CAMERAPREVIEWLAYOUT);
    layoutIds.put(R.layout.chat_item_receiver_askfor_gift_pic, LAYOUT_CHATITEMRECEIVERASKFORGIFTPIC);
    layoutIds.put(R.layout.chat_item_receiver_chat_invite, LAYOUT_CHATITEMRECEIVERCHATINVITE);
    layoutIds.put(R.layout.chat_item_receiver_demand_gift, LAYOUT_CHATITEMRECEIVERDEMANDGIFT);
    layoutIds.put(R.layout.chat_item_receiver_extra_text, LAYOUT_CHATITEMRECEIVEREXTRATEXT);
    layoutIds.put(R.layout.chat_item_receiver_gift, LAYOUT_CHATITEMRECEIVERGIFT);
    layoutIds.put(R.layout.chat_item_receiver_manager, LAYOUT_CHATITEMRECEIVERMANAGER);
    layoutIds.put(R.layout.chat_item_receiver_match_text, LAYOUT_CHATITEMRECEIVERMATCHTEXT);
    layoutIds.put(R.layout.chat_item_receiver_picture, LAYOUT_CHATITEMRECEIVERPICTURE);
    layoutIds.put(R.layout.chat_item_receiver_sticker, LAYOUT_CHATITEMRECEIVERSTICKER);
    layoutIds.put(R.layout.chat_item_receiver_story_qa, LAYOUT_CHATITEMRECEIVERSTORYQA);
    layoutIds.put(R.layout.chat_item_receiver_text, LAYOUT_CHATITEMRECEIVERTEXT);
    layoutIds.put(R.layout.chat_item_receiver_video, LAYOUT_CHATITEMRECEIVERVIDEO);
    layoutIds.put(R.layout.chat_item_receiver_video_call, LAYOUT_CHATITEMRECEIVERVIDEOCALL);
    layoutIds.put(R.layout.chat_item_receiver_voice, LAYOUT_CHATITEMRECEIVERVOICE);
    layoutIds.put(R.layout.chat_item_send_gift, LAYOUT_CHATITEMSENDGIFT);
    layoutIds.put(R.layout.chat_item_send_picture, LAYOUT_CHATITEMSENDPICTURE);
    layoutIds.put(R.layout.chat_item_send_sticker, LAYOUT_CHATITEMSENDSTICKER);
    layoutIds.put(R.layout.chat_item_send_text, LAYOUT_CHATITEMSENDTEXT);
    layoutIds.put(R.layout.chat_item_send_video, LAYOUT_CHATITEMSENDVIDEO);
    layoutIds.put(R.layout.chat_item_send_video_call, LAYOUT_CHATITEMSENDVIDEOCALL);
    layoutIds.put(R.layout.chat_item_send_voice, LAYOUT_CHATITEMSENDVOICE);
    layoutIds.put(R.layout.coin_store_item_layout, LAYOUT_COINSTOREITEMLAYOUT);
    layoutIds.put(R.layout.coin_store_layout, LAYOUT_COINSTORELAYOUT);
    layoutIds.put(R.layout.consume_free_message_remain_dialog, LAYOUT_CONSUMEFREEMESSAGEREMAINDIALOG);
    layoutIds.put(R.layout.consume_free_message_remain_item, LAYOUT_CONSUMEFREEMESSAGEREMAINITEM);
    layoutIds.put(R.layout.custom_toolbar_view, LAYOUT_CUSTOMTOOLBARVIEW);
    layoutIds.put(R.layout.dialog_account_info, LAYOUT_DIALOGACCOUNTINFO);
    layoutIds.put(R.layout.dialog_account_login, LAYOUT_DIALOGACCOUNTLOGIN);
    layoutIds.put(R.layout.dialog_activity_message, LAYOUT_DIALOGACTIVITYMESSAGE);
    layoutIds.put(R.layout.dialog_age_restriction, LAYOUT_DIALOGAGERESTRICTION);
    layoutIds.put(R.layout.dialog_anchor_bottom, LAYOUT_DIALOGANCHORBOTTOM);
    layoutIds.put(R.layout.dialog_balance_not_enough, LAYOUT_DIALOGBALANCENOTENOUGH);
    layoutIds.put(R.layout.dialog_base, LAYOUT_DIALOGBASE);
    layoutIds.put(R.layout.dialog_billing_progress, LAYOUT_DIALOGBILLINGPROGRESS);
    layoutIds.put(R.layout.dialog_block, LAYOUT_DIALOGBLOCK);
    layoutIds.put(R.layout.dialog_bottom, LAYOUT_DIALOGBOTTOM);
    layoutIds.put(R.layout.dialog_btn_layout, LAYOUT_DIALOGBTNLAYOUT);
    layoutIds.put(R.layout.dialog_camera_permission, LAYOUT_DIALOGCAMERAPERMISSION);
    layoutIds.put(R.layout.dialog_cancel_deletion, LAYOUT_DIALOGCANCELDELETION);
    layoutIds.put(R.layout.dialog_choose_payment_result, LAYOUT_DIALOGCHOOSEPAYMENTRESULT);
    layoutIds.put(R.layout.dialog_cloud_anchors, LAYOUT_DIALOGCLOUDANCHORS);
    layoutIds.put(R.layout.dialog_conis_not_enough, LAYOUT_DIALOGCONISNOTENOUGH);
    layoutIds.put(R.layout.dialog_connection_conflict, LAYOUT_DIALOGCONNECTIONCONFLICT);
    layoutIds.put(R.layout.dialog_count_down, LAYOUT_DIALOGCOUNTDOWN);
    layoutIds.put(R.layout.dialog_delete_confirm, LAYOUT_DIALOGDELETECONFIRM);
    layoutIds.put(R.layout.dialog_facebook_migrate, LAYOUT_DIALOGFACEBOOKMIGRATE);
    layoutIds.put(R.layout.dialog_learn_more, LAYOUT_DIALOGLEARNMORE);
    layoutIds.put(R.layout.dialog_like, LAYOUT_DIALOGLIKE);
    layoutIds.put(R.layout.dialog_like_page, LAYOUT_DIALOGLIKEPAGE);
    layoutIds.put(R.layout.dialog_live_recharge, LAYOUT_DIALOGLIVERECHARGE);
    layoutIds.put(R.layout.dialog_login_reminder, LAYOUT_DIALOGLOGINREMINDER);
    layoutIds.put(R.layout.dialog_logout_reminder, LAYOUT_DIALOGLOGOUTREMINDER);
    layoutIds.put(R.layout.dialog_manager_message_success, LAYOUT_DIALOGMANAGERMESSAGESUCCESS);
    layoutIds.put(R.layout.dialog_migrate_success, LAYOUT_DIALOGMIGRATESUCCESS);
    layoutIds.put(R.layout.dialog_miss_call_tip, LAYOUT_DIALOGMISSCALLTIP);
    layoutIds.put(R.layout.dialog_pay_error, LAYOUT_DIALOGPAYERROR);
    layoutIds.put(R.layout.dialog_payment_pending, LAYOUT_DIALOGPAYMENTPENDING);
    layoutIds.put(R.layout.dialog_payment_success, LAYOUT_DIALOGPAYMENTSUCCESS);
    layoutIds.put(R.layout.dialog_payment_success2, LAYOUT_DIALOGPAYMENTSUCCESS2);
    layoutIds.put(R.layout.dialog_permission_requirement, LAYOUT_DIALOGPERMISSIONREQUIREMENT);
    layoutIds.put(R.layout.dialog_private_chat, LAYOUT_DIALOGPRIVATECHAT);
    layoutIds.put(R.layout.dialog_private_chat_reject, LAYOUT_DIALOGPRIVATECHATREJECT);
    layoutIds.put(R.layout.dialog_progress, LAYOUT_DIALOGPROGRESS);
    layoutIds.put(R.layout.dialog_recharge_coins, LAYOUT_DIALOGRECHARGECOINS);
    layoutIds.put(R.layout.dialog_region, LAYOUT_DIALOGREGION);
    layoutIds.put(R.layout.dialog_reminder, LAYOUT_DIALOGREMINDER);
    layoutIds.put(R.layout.dialog_reminder_white, LAYOUT_DIALOGREMINDERWHITE);
    layoutIds.put(R.layout.dialog_report, LAYOUT_DIALOGREPORT);
    layoutIds.put(R.layout.dialog_request_notify, LAYOUT_DIALOGREQUESTNOTIFY);
    layoutIds.put(R.layout.dialog_retry, LAYOUT_DIALOGRETRY);
    layoutIds.put(R.layout.dialog_send_gift_for_unlock, LAYOUT_DIALOGSENDGIFTFORUNLOCK);
    layoutIds.put(R.layout.dialog_share, LAYOUT_DIALOGSHARE);
    layoutIds.put(R.layout.dialog_skip, LAYOUT_DIALOGSKIP);
    layoutIds.put(R.layout.dialog_star_info, LAYOUT_DIALOGSTARINFO);
    layoutIds.put(R.layout.dialog_story_line_question, LAYOUT_DIALOGSTORYLINEQUESTION);
    layoutIds.put(R.layout.dialog_tip_create_account, LAYOUT_DIALOGTIPCREATEACCOUNT);
    layoutIds.put(R.layout.dialog_unblock, LAYOUT_DIALOGUNBLOCK);
    layoutIds.put(R.layout.dialog_video_chat_close, LAYOUT_DIALOGVIDEOCHATCLOSE);
    layoutIds.put(R.layout.discover_layout, LAYOUT_DISCOVERLAYOUT);
    layoutIds.put(R.layout.exit_fill_user_dialog, LAYOUT_EXITFILLUSERDIALOG);
    layoutIds.put(R.layout.fix_image_item, LAYOUT_FIXIMAGEITEM);
    layoutIds.put(R.layout.fragment_activity_container, LAYOUT_FRAGMENTACTIVITYCONTAINER);
    layoutIds.put(R.layout.fragment_anchor_video, LAYOUT_FRAGMENTANCHORVIDEO);
    layoutIds.put(R.layout.fragment_anchor_wait_mode_layout, LAYOUT_FRAGMENTANCHORWAITMODELAYOUT);
    layoutIds.put(R.layout.fragment_buy_coin, LAYOUT_FRAGMENTBUYCOIN);
    layoutIds.put(R.layout.fragment_complete_profile, LAYOUT_FRAGMENTCOMPLETEPROFILE);
    layoutIds.put(R.layout.fragment_connecting, LAYOUT_FRAGMENTCONNECTING);
    layoutIds.put(R.layout.fragment_conversation_list, LAYOUT_FRAGMENTCONVERSATIONLIST);
    layoutIds.put(R.layout.fragment_delete_account, LAYOUT_FRAGMENTDELETEACCOUNT);
    layoutIds.put(R.layout.fragment_fake_ring_connecting, LAYOUT_FRAGMENTFAKERINGCONNECTING);
    layoutIds.put(R.layout.fragment_friend_recommend_dialog, LAYOUT_FRAGMENTFRIENDRECOMMENDDIALOG);
    layoutIds.put(R.layout.fragment_general_dialog, LAYOUT_FRAGMENTGENERALDIALOG);
    layoutIds.put(R.layout.fragment_gift, LAYOUT_FRAGMENTGIFT);
    layoutIds.put(R.layout.fragment_illegal_name, LAYOUT_FRAGMENTILLEGALNAME);
    layoutIds.put(R.layout.fragment_image, LAYOUT_FRAGMENTIMAGE);
    layoutIds.put(R.layout.fragment_language_preference_dialog, LAYOUT_FRAGMENTLANGUAGEPREFERENCEDIALOG);
    layoutIds.put(R.layout.fragment_like, LAYOUT_FRAGMENTLIKE);
    layoutIds.put(R.layout.fragment_live, LAYOUT_FRAGMENTLIVE);
    layoutIds.put(R.layout.fragment_maintanance_dialog, LAYOUT_FRAGMENTMAINTANANCEDIALOG);
    layoutIds.put(R.layout.fragment_maintanance_prepare_dialog, LAYOUT_FRAGMENTMAINTANANCEPREPAREDIALOG);
    layoutIds.put(R.layout.fragment_message_anchor, LAYOUT_FRAGMENTMESSAGEANCHOR);
    layoutIds.put(R.layout.fragment_message_content, LAYOUT_FRAGMENTMESSAGECONTENT);
    layoutIds.put(R.layout.fragment_message_gift_dialog, LAYOUT_FRAGMENTMESSAGEGIFTDIALOG);
    layoutIds.put(R.layout.fragment_messages, LAYOUT_FRAGMENTMESSAGES);
    layoutIds.put(R.layout.fragment_permission_dialog, LAYOUT_FRAGMENTPERMISSIONDIALOG);
    layoutIds.put(R.layout.fragment_permission_settings_dialog, LAYOUT_FRAGMENTPERMISSIONSETTINGSDIALOG);
    layoutIds.put(R.layout.fragment_phone_bind_dialog, LAYOUT_FRAGMENTPHONEBINDDIALOG);
    layoutIds.put(R.layout.fragment_same_city, LAYOUT_FRAGMENTSAMECITY);
    layoutIds.put(R.layout.fragment_show, LAYOUT_FRAGMENTSHOW);
    layoutIds.put(R.layout.fragment_sticker, LAYOUT_FRAGMENTSTICKER);
    layoutIds.put(R.layout.fragment_term_of_service_dialog, LAYOUT_FRAGMENTTERMOFSERVICEDIALOG);
    layoutIds.put(R.layout.fragment_unlock_message, LAYOUT_FRAGMENTUNLOCKMESSAGE);
    layoutIds.put(R.layout.fragment_user_detail, LAYOUT_FRAGMENTUSERDETAIL);
    layoutIds.put(R.layout.fragment_user_edit, LAYOUT_FRAGMENTUSEREDIT);
    layoutIds.put(R.layout.fragment_video_history, LAYOUT_FRAGMENTVIDEOHISTORY);
    layoutIds.put(R.layout.fragment_viewpager, LAYOUT_FRAGMENTVIEWPAGER);
    layoutIds.put(R.layout.fragment_vip_sub, LAYOUT_FRAGMENTVIPSUB);
    layoutIds.put(R.layout.fragment_waiting, LAYOUT_FRAGMENTWAITING);
    layoutIds.put(R.layout.fragment_web_inner, LAYOUT_FRAGMENTWEBINNER);
    layoutIds.put(R.layout.free_evaluate_dialog_layout, LAYOUT_FREEEVALUATEDIALOGLAYOUT);
    layoutIds.put(R.layout.free_invite_message_item, LAYOUT_FREEINVITEMESSAGEITEM);
    layoutIds.put(R.layout.gems_new_item_layout, LAYOUT_GEMSNEWITEMLAYOUT);
    layoutIds.put(R.layout.header_upload_photo, LAYOUT_HEADERUPLOADPHOTO);
    layoutIds.put(R.layout.image_crop_layout, LAYOUT_IMAGECROPLAYOUT);
    layoutIds.put(R.layout.invoke_item_layout, LAYOUT_INVOKEITEMLAYOUT);
    layoutIds.put(R.layout.item_about_us_view, LAYOUT_ITEMABOUTUSVIEW);
    layoutIds.put(R.layout.item_all_history, LAYOUT_ITEMALLHISTORY);
    layoutIds.put(R.layout.item_anchor, LAYOUT_ITEMANCHOR);
    layoutIds.put(R.layout.item_blocked_user, LAYOUT_ITEMBLOCKEDUSER);
    layoutIds.put(R.layout.item_chat_footer, LAYOUT_ITEMCHATFOOTER);
    layoutIds.put(R.layout.item_chat_header, LAYOUT_ITEMCHATHEADER);
    layoutIds.put(R.layout.item_conversation, LAYOUT_ITEMCONVERSATION);
    layoutIds.put(R.layout.item_gift, LAYOUT_ITEMGIFT);
    layoutIds.put(R.layout.item_language_status, LAYOUT_ITEMLANGUAGESTATUS);
    layoutIds.put(R.layout.item_like, LAYOUT_ITEMLIKE);
    layoutIds.put(R.layout.item_like_action, LAYOUT_ITEMLIKEACTION);
    layoutIds.put(R.layout.item_like_action_msg, LAYOUT_ITEMLIKEACTIONMSG);
    layoutIds.put(R.layout.item_message_divice, LAYOUT_ITEMMESSAGEDIVICE);
    layoutIds.put(R.layout.item_message_load, LAYOUT_ITEMMESSAGELOAD);
    layoutIds.put(R.layout.item_message_vcard, LAYOUT_ITEMMESSAGEVCARD);
    layoutIds.put(R.layout.item_mine, LAYOUT_ITEMMINE);
    layoutIds.put(R.layout.item_permission_status, LAYOUT_ITEMPERMISSIONSTATUS);
    layoutIds.put(R.layout.item_phone_binding, LAYOUT_ITEMPHONEBINDING);
    layoutIds.put(R.layout.item_radio, LAYOUT_ITEMRADIO);
    layoutIds.put(R.layout.item_received_gift, LAYOUT_ITEMRECEIVEDGIFT);
    layoutIds.put(R.layout.item_recharge_support, LAYOUT_ITEMRECHARGESUPPORT);
    layoutIds.put(R.layout.item_region, LAYOUT_ITEMREGION);
    layoutIds.put(R.layout.item_select_country, LAYOUT_ITEMSELECTCOUNTRY);
    layoutIds.put(R.layout.item_setting_view, LAYOUT_ITEMSETTINGVIEW);
    layoutIds.put(R.layout.item_sticker_image, LAYOUT_ITEMSTICKERIMAGE);
    layoutIds.put(R.layout.item_text, LAYOUT_ITEMTEXT);
    layoutIds.put(R.layout.item_user_banner, LAYOUT_ITEMUSERBANNER);
    layoutIds.put(R.layout.item_video_history, LAYOUT_ITEMVIDEOHISTORY);
    layoutIds.put(R.layout.item_web_jump, LAYOUT_ITEMWEBJUMP);
    layoutIds.put(R.layout.item_windows, LAYOUT_ITEMWINDOWS);
    layoutIds.put(R.layout.json_progress_layout, LAYOUT_JSONPROGRESSLAYOUT);
    layoutIds.put(R.layout.layout_anchor_video_locked, LAYOUT_LAYOUTANCHORVIDEOLOCKED);
    layoutIds.put(R.layout.layout_billing_progress, LAYOUT_LAYOUTBILLINGPROGRESS);
    layoutIds.put(R.layout.layout_card_cover, LAYOUT_LAYOUTCARDCOVER);
    layoutIds.put(R.layout.layout_create_order_failed, LAYOUT_LAYOUTCREATEORDERFAILED);
    layoutIds.put(R.layout.layout_emoji_unlock, LAYOUT_LAYOUTEMOJIUNLOCK);
    layoutIds.put(R.layout.layout_empty_data, LAYOUT_LAYOUTEMPTYDATA);
    layoutIds.put(R.layout.layout_images, LAYOUT_LAYOUTIMAGES);
    layoutIds.put(R.layout.layout_item_report, LAYOUT_LAYOUTITEMREPORT);
    layoutIds.put(R.layout.layout_main_entry_first_show, LAYOUT_LAYOUTMAINENTRYFIRSTSHOW);
    layoutIds.put(R.layout.layout_main_entry_icon, LAYOUT_LAYOUTMAINENTRYICON);
    layoutIds.put(R.layout.layout_message_chat_entry_icon, LAYOUT_LAYOUTMESSAGECHATENTRYICON);
    layoutIds.put(R.layout.layout_message_gift, LAYOUT_LAYOUTMESSAGEGIFT);
    layoutIds.put(R.layout.layout_one_empty, LAYOUT_LAYOUTONEEMPTY);
    layoutIds.put(R.layout.layout_show_notice, LAYOUT_LAYOUTSHOWNOTICE);
    layoutIds.put(R.layout.layout_show_support, LAYOUT_LAYOUTSHOWSUPPORT);
    layoutIds.put(R.layout.layout_video_chat_entry_icon, LAYOUT_LAYOUTVIDEOCHATENTRYICON);
    layoutIds.put(R.layout.learn_more_content, LAYOUT_LEARNMORECONTENT);
    layoutIds.put(R.layout.learn_more_content_no_title, LAYOUT_LEARNMORECONTENTNOTITLE);
    layoutIds.put(R.layout.loading, LAYOUT_LOADING);
    layoutIds.put(R.layout.loading_layout, LAYOUT_LOADINGLAYOUT);
    layoutIds.put(R.layout.match_head_view_layout, LAYOUT_MATCHHEADVIEWLAYOUT);
    layoutIds.put(R.layout.match_progress, LAYOUT_MATCHPROGRESS);
    layoutIds.put(R.layout.message_sku_item, LAYOUT_MESSAGESKUITEM);
    layoutIds.put(R.layout.migrate_dialog, LAYOUT_MIGRATEDIALOG);
    layoutIds.put(R.layout.mine_info_layout, LAYOUT_MINEINFOLAYOUT);
    layoutIds.put(R.layout.para_mine_item_layout, LAYOUT_PARAMINEITEMLAYOUT);
    layoutIds.put(R.layout.para_mine_layout, LAYOUT_PARAMINELAYOUT);
    layoutIds.put(R.layout.permission_layout, LAYOUT_PERMISSIONLAYOUT);
    layoutIds.put(R.layout.pment_invoke_layout, LAYOUT_PMENTINVOKELAYOUT);
    layoutIds.put(R.layout.popwindow_delete_conversation, LAYOUT_POPWINDOWDELETECONVERSATION);
    layoutIds.put(R.layout.popwindow_message_long_click, LAYOUT_POPWINDOWMESSAGELONGCLICK);
    layoutIds.put(R.layout.radio_group_profile, LAYOUT_RADIOGROUPPROFILE);
    layoutIds.put(R.layout.rating_dialog, LAYOUT_RATINGDIALOG);
    layoutIds.put(R.layout.recommend_item_layout, LAYOUT_RECOMMENDITEMLAYOUT);
    layoutIds.put(R.layout.select_p_fragment, LAYOUT_SELECTPFRAGMENT);
    layoutIds.put(R.layout.sticker_item, LAYOUT_STICKERITEM);
    layoutIds.put(R.layout.sticker_layout, LAYOUT_STICKERLAYOUT);
    layoutIds.put(R.layout.tab_sticker, LAYOUT_TABSTICKER);
    layoutIds.put(R.layout.tab_video_emoji, LAYOUT_TABVIDEOEMOJI);
    layoutIds.put(R.layout.toast, LAYOUT_TOAST);
    layoutIds.put(R.layout.toolbar, LAYOUT_TOOLBAR);
    layoutIds.put(R.layout.toolbar_detail, LAYOUT_TOOLBARDETAIL);
    layoutIds.put(R.layout.upgrade_dialog_layout, LAYOUT_UPGRADEDIALOGLAYOUT);
    layoutIds.put(R.layout.upi_item_select_layout, LAYOUT_UPIITEMSELECTLAYOUT);
    layoutIds.put(R.layout.upi_pay_fragment, LAYOUT_UPIPAYFRAGMENT);
    layoutIds.put(R.layout.user_info_webview_layout, LAYOUT_USERINFOWEBVIEWLAYOUT);
    layoutIds.put(R.layout.video_beauty, LAYOUT_VIDEOBEAUTY);
    layoutIds.put(R.layout.video_emoji_item, LAYOUT_VIDEOEMOJIITEM);
    layoutIds.put(R.layout.video_emojis, LAYOUT_VIDEOEMOJIS);
    layoutIds.put(R.layout.video_gifts, LAYOUT_VIDEOGIFTS);
    layoutIds.put(R.layout.video_message_input, LAYOUT_VIDEOMESSAGEINPUT);
    layoutIds.put(R.layout.video_prop_item, LAYOUT_VIDEOPROPITEM);
    layoutIds.put(R.layout.video_received_emoji_item_view, LAYOUT_VIDEORECEIVEDEMOJIITEMVIEW);
    layoutIds.put(R.layout.video_received_gift_item_view, LAYOUT_VIDEORECEIVEDGIFTITEMVIEW);
    layoutIds.put(R.layout.video_received_text_item_view, LAYOUT_VIDEORECEIVEDTEXTITEMVIEW);
    layoutIds.put(R.layout.video_recharge, LAYOUT_VIDEORECHARGE);
    layoutIds.put(R.layout.video_sent_emoji_item_view, LAYOUT_VIDEOSENTEMOJIITEMVIEW);
    layoutIds.put(R.layout.video_sent_gift_item_view, LAYOUT_VIDEOSENTGIFTITEMVIEW);
    layoutIds.put(R.layout.video_sent_text_item_view, LAYOUT_VIDEOSENTTEXTITEMVIEW);
    layoutIds.put(R.layout.video_sticker_item, LAYOUT_VIDEOSTICKERITEM);
    layoutIds.put(R.layout.video_vip_subscribe_item_view, LAYOUT_VIDEOVIPSUBSCRIBEITEMVIEW);
    layoutIds.put(R.layout.video_widgets_fragment, LAYOUT_VIDEOWIDGETSFRAGMENT);
    layoutIds.put(R.layout.view_activity_page, LAYOUT_VIEWACTIVITYPAGE);
    layoutIds.put(R.layout.view_alarm, LAYOUT_VIEWALARM);
    layoutIds.put(R.layout.view_album, LAYOUT_VIEWALBUM);
    layoutIds.put(R.layout.view_album_image, LAYOUT_VIEWALBUMIMAGE);
    layoutIds.put(R.layout.view_album_item, LAYOUT_VIEWALBUMITEM);
    layoutIds.put(R.layout.view_album_video, LAYOUT_VIEWALBUMVIDEO);
    layoutIds.put(R.layout.view_anchor_splash, LAYOUT_VIEWANCHORSPLASH);
    layoutIds.put(R.layout.view_anchor_timer, LAYOUT_VIEWANCHORTIMER);
    layoutIds.put(R.layout.view_chat_bar, LAYOUT_VIEWCHATBAR);
    layoutIds.put(R.layout.view_city_group, LAYOUT_VIEWCITYGROUP);
    layoutIds.put(R.layout.view_count_down, LAYOUT_VIEWCOUNTDOWN);
    layoutIds.put(R.layout.view_detail_video, LAYOUT_VIEWDETAILVIDEO);
    layoutIds.put(R.layout.view_empty, LAYOUT_VIEWEMPTY);
    layoutIds.put(R.layout.view_image_view, LAYOUT_VIEWIMAGEVIEW);
    layoutIds.put(R.layout.view_item_cloud_anchor, LAYOUT_VIEWITEMCLOUDANCHOR);
    layoutIds.put(R.layout.view_item_live_dialog_recharge, LAYOUT_VIEWITEMLIVEDIALOGRECHARGE);
    layoutIds.put(R.layout.view_like_ship_empty, LAYOUT_VIEWLIKESHIPEMPTY);
    layoutIds.put(R.layout.view_message_sticker, LAYOUT_VIEWMESSAGESTICKER);
    layoutIds.put(R.layout.view_received_gifts, LAYOUT_VIEWRECEIVEDGIFTS);
    layoutIds.put(R.layout.view_recorder, LAYOUT_VIEWRECORDER);
    layoutIds.put(R.layout.view_recorder_wave, LAYOUT_VIEWRECORDERWAVE);
    layoutIds.put(R.layout.view_recycler, LAYOUT_VIEWRECYCLER);
    layoutIds.put(R.layout.view_refresh, LAYOUT_VIEWREFRESH);
    layoutIds.put(R.layout.view_send_state, LAYOUT_VIEWSENDSTATE);
    layoutIds.put(R.layout.view_translation_state, LAYOUT_VIEWTRANSLATIONSTATE);
    layoutIds.put(R.layout.view_trumpet_queue, LAYOUT_VIEWTRUMPETQUEUE);
    layoutIds.put(R.layout.view_user_item, LAYOUT_VIEWUSERITEM);
    layoutIds.put(R.layout.view_user_item_hint, LAYOUT_VIEWUSERITEMHINT);
    layoutIds.put(R.layout.view_windows, LAYOUT_VIEWWINDOWS);
    layoutIds.put(R.layout.vip_sub_new_item_layout, LAYOUT_VIPSUBNEWITEMLAYOUT);
    layoutIds.put(R.layout.vip_top_pager, LAYOUT_VIPTOPPAGER);
    layoutIds.put(R.layout.warning_tip, LAYOUT_WARNINGTIP);
    layoutIds.put(R.layout.web_payment_layout, LAYOUT_WEBPAYMENTLAYOUT);
    layoutIds.put(R.layout.webview_layout, LAYOUT_WEBVIEWLAYOUT);
    // The two location layouts are added last, matching their numbers 288 and 289; the insertion
    // order does not matter to SparseIntArray, which keeps its keys sorted for binary search
    // whatever order they arrive in.
    layoutIds.put(R.layout.layout_current_location, LAYOUT_LAYOUTCURRENTLOCATION);
    layoutIds.put(R.layout.layout_location_preview, LAYOUT_LAYOUTLOCATIONPREVIEW);
  }

  /**
   * Builds the binding for local numbers 101 to 150. getDataBinder calls it only after confirming
   * that the number came from layoutIds and that the tag is non-null, but the method is public and
   * static, so a direct caller gets neither check: a number outside 101 to 150 returns null, and a
   * null tag fails each equals test and throws the case's IllegalArgumentException ending in
   * "Received: null".
   */
  public static ViewDataBinding getDataBinder101To150(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    // Each case has the same shape: compare the root view's tag with one exact string, construct
    // one binding class on a match, otherwise throw. Nothing is cached, so each call that matches
    // builds a new binding object around the given view.
    switch(localizedLayoutId) {
      // Number 101, the first of this helper's range. dialog_reminder builds
      // ConfirmDialogBinding7, while dialog_reminder_white at 102 builds ConfirmDialogBinding8;
      // the names are close but the classes differ, and passing the id of one with a view tagged
      // for the other throws instead of building either.
      case  LAYOUT_DIALOGREMINDER: {
        // The literal sits on the left of equals, so a null or non-String tag yields false instead
        // of a NullPointerException. Only the whole string counts: an Integer tag, or a String
        // with another folder or suffix, falls through to the throw.
        if ("layout/dialog_reminder_0".equals(tag)) {
          // The constructor receives (view, bindingComponent), the reverse of this method's
          // parameter order; every constructor call in this class uses that same order.
          return new ConfirmDialogBinding7(view, bindingComponent);
        }
        // The message names the layout this number expects, not the one the tag names, and appends
        // the tag by string concatenation, which uses the tag's toString; a view built from
        // another layout therefore shows up as that layout's tag after "Received:".
        throw new IllegalArgumentException("The tag for dialog_reminder is invalid. Received: " + tag);
      }
      // Number 139, listed second although the cases after it have smaller numbers; (139 - 1) / 50
      // = 138 / 50 = 2 is what brings it here from getDataBinder, and the switch finds it by value
      // regardless of position.
      case  LAYOUT_FRAGMENTMESSAGES: {
        if ("layout/fragment_messages_0".equals(tag)) {
          return new FragmentMessagesBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for fragment_messages is invalid. Received: " + tag);
      }
      // Number 116, also out of numeric order, between 101 and 102. fix_image_item builds
      // ButtonBinding; the case body, not the layout name, is the only place that fixes which
      // class a layout receives.
      case  LAYOUT_FIXIMAGEITEM: {
        if ("layout/fix_image_item_0".equals(tag)) {
          return new ButtonBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for fix_image_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREMINDERWHITE: {
        if ("layout/dialog_reminder_white_0".equals(tag)) {
          return new ConfirmDialogBinding8(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for dialog_reminder_white is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREPORT: {
        if ("layout/dialog_report_0".equals(tag)) {
          return new ReportMessageBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for dialog_report is invalid. Received: " + tag);
      }
      // Number 104, dialog_request_notify, builds ConfirmDialogBinding10, one of the numbered
      // ConfirmDialogBinding classes; the digit is part of the class name and does not refer to
      // any index used in this class.
      case  LAYOUT_DIALOGREQUESTNOTIFY: {
        if ("layout/dialog_request_notify_0".equals(tag)) {
          return new ConfirmDialogBinding10(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for dialog_request_notify is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGRETRY: {
        if ("layout/dialog_retry_0".equals(tag)) {
          return new RetryViewBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for dialog_retry is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSENDGIFTFORUNLOCK: {
        if ("layout/dialog_send_gift_for_unlock_0".equals(tag)) {
          return new GiftUnlockBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for dialog_send_gift_for_unlock is invalid. Received: " + tag);
      }
      // dialog_share at 107 builds DialogShareBinding; (107 - 1) / 50 = 106 / 50 = 2, the index
      // that selects this helper in getDataBinder.
      case  LAYOUT_DIALOGSHARE: {
        if ("layout/dialog_share_0".equals(tag)) {
          return new DialogShareBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for dialog_share is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSKIP: {
        if ("layout/dialog_skip_0".equals(tag)) {
          return new ThreeTextBinding2(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for dialog_skip is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSTARINFO: {
        if ("layout/dialog_star_info_0".equals(tag)) {
          return new DialogStarInfoBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for dialog_star_info is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSTORYLINEQUESTION: {
        if ("layout/dialog_story_line_question_0".equals(tag)) {
          return new ClickableContentBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for dialog_story_line_question is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGTIPCREATEACCOUNT: {
        if ("layout/dialog_tip_create_account_0".equals(tag)) {
          return new AlertDialogBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for dialog_tip_create_account is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUNBLOCK: {
        if ("layout/dialog_unblock_0".equals(tag)) {
          return new ConfirmDialogBinding4(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for dialog_unblock is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGVIDEOCHATCLOSE: {
        if ("layout/dialog_video_chat_close_0".equals(tag)) {
          return new DialogButtonsBinding2(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for dialog_video_chat_close is invalid. Received: " + tag);
      }
      case  LAYOUT_DISCOVERLAYOUT: {
        if ("layout/discover_layout_0".equals(tag)) {
          return new MatchCardItemBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for discover_layout is invalid. Received: " + tag);
      }
      // exit_fill_user_dialog at 115: (115 - 1) / 50 = 114 / 50 = 2. It builds
      // ExitFillUserDialogBinding, whose name follows the layout, unlike most classes here.
      case  LAYOUT_EXITFILLUSERDIALOG: {
        if ("layout/exit_fill_user_dialog_0".equals(tag)) {
          return new ExitFillUserDialogBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for exit_fill_user_dialog is invalid. Received: " + tag);
      }
      // fragment_activity_container at 117 builds SingleLayoutBinding2, a class separate from the
      // SingleLayoutBinding that bottom_select_dialog at 32 builds in getDataBinder; a result from
      // one cannot be cast to the other.
      case  LAYOUT_FRAGMENTACTIVITYCONTAINER: {
        if ("layout/fragment_activity_container_0".equals(tag)) {
          return new SingleLayoutBinding2(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for fragment_activity_container is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTANCHORVIDEO: {
        if ("layout/fragment_anchor_video_0".equals(tag)) {
          return new VideoPlayerBinding2(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for fragment_anchor_video is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTANCHORWAITMODELAYOUT: {
        if ("layout/fragment_anchor_wait_mode_layout_0".equals(tag)) {
          return new MatchPageBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for fragment_anchor_wait_mode_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBUYCOIN: {
        if ("layout/fragment_buy_coin_0".equals(tag)) {
          return new PayNowBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for fragment_buy_coin is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMPLETEPROFILE: {
        if ("layout/fragment_complete_profile_0".equals(tag)) {
          return new EditProfileBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for fragment_complete_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONNECTING: {
        if ("layout/fragment_connecting_0".equals(tag)) {
          return new CallMatchBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for fragment_connecting is invalid. Received: " + tag);
      }
      // Number 123 builds EmptyRecycleBinding while number 150, fragment_video_history, builds
      // EmptyRecycleBinding2; the two are separate classes, so code receiving either result must
      // cast to the class its own case names.
      case  LAYOUT_FRAGMENTCONVERSATIONLIST: {
        if ("layout/fragment_conversation_list_0".equals(tag)) {
          return new EmptyRecycleBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for fragment_conversation_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDELETEACCOUNT: {
        if ("layout/fragment_delete_account_0".equals(tag)) {
          return new UserInfoBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for fragment_delete_account is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFAKERINGCONNECTING: {
        if ("layout/fragment_fake_ring_connecting_0".equals(tag)) {
          return new MatchCardBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for fragment_fake_ring_connecting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFRIENDRECOMMENDDIALOG: {
        if ("layout/fragment_friend_recommend_dialog_0".equals(tag)) {
          return new BottomSheetBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for fragment_friend_recommend_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGENERALDIALOG: {
        if ("layout/fragment_general_dialog_0".equals(tag)) {
          return new DialogBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for fragment_general_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGIFT: {
        if ("layout/fragment_gift_0".equals(tag)) {
          return new ViewPagerBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for fragment_gift is invalid. Received: " + tag);
      }
      // fragment_illegal_name at 129 builds ConfirmDialogBinding9; with 101, 102 and 104 it is one
      // of four numbered ConfirmDialogBinding classes handled by this helper.
      case  LAYOUT_FRAGMENTILLEGALNAME: {
        if ("layout/fragment_illegal_name_0".equals(tag)) {
          return new ConfirmDialogBinding9(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for fragment_illegal_name is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTIMAGE: {
        if ("layout/fragment_image_0".equals(tag)) {
          return new VideoThumbBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for fragment_image is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLANGUAGEPREFERENCEDIALOG: {
        if ("layout/fragment_language_preference_dialog_0".equals(tag)) {
          return new SelectionBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for fragment_language_preference_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIKE: {
        if ("layout/fragment_like_0".equals(tag)) {
          return new EmptyListBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for fragment_like is invalid. Received: " + tag);
      }
      // fragment_live at 133 builds VideoChatFragmentBinding; (133 - 1) / 50 = 132 / 50 = 2.
      case  LAYOUT_FRAGMENTLIVE: {
        if ("layout/fragment_live_0".equals(tag)) {
          return new VideoChatFragmentBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for fragment_live is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAINTANANCEDIALOG: {
        if ("layout/fragment_maintanance_dialog_0".equals(tag)) {
          return new MaintenanceBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for fragment_maintanance_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAINTANANCEPREPAREDIALOG: {
        if ("layout/fragment_maintanance_prepare_dialog_0".equals(tag)) {
          return new MaintenanceBinding2(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for fragment_maintanance_prepare_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMESSAGEANCHOR: {
        if ("layout/fragment_message_anchor_0".equals(tag)) {
          return new MessageChatBinding2(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for fragment_message_anchor is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMESSAGECONTENT: {
        if ("layout/fragment_message_content_0".equals(tag)) {
          return new ChatFragmentBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for fragment_message_content is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMESSAGEGIFTDIALOG: {
        if ("layout/fragment_message_gift_dialog_0".equals(tag)) {
          return new ChatGiftBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for fragment_message_gift_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPERMISSIONDIALOG: {
        if ("layout/fragment_permission_dialog_0".equals(tag)) {
          return new ListDialogBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for fragment_permission_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPERMISSIONSETTINGSDIALOG: {
        if ("layout/fragment_permission_settings_dialog_0".equals(tag)) {
          return new CardListBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for fragment_permission_settings_dialog is invalid. Received: " + tag);
      }
      // fragment_phone_bind_dialog at 142 builds FragmentPhoneBindDialogBinding; (142 - 1) / 50 =
      // 141 / 50 = 2.
      case  LAYOUT_FRAGMENTPHONEBINDDIALOG: {
        if ("layout/fragment_phone_bind_dialog_0".equals(tag)) {
          return new FragmentPhoneBindDialogBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for fragment_phone_bind_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSAMECITY: {
        if ("layout/fragment_same_city_0".equals(tag)) {
          return new EmptyRegionBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for fragment_same_city is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHOW: {
        if ("layout/fragment_show_0".equals(tag)) {
          return new WindowsShowBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for fragment_show is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTICKER: {
        if ("layout/fragment_sticker_0".equals(tag)) {
          return new GiftEmojiFooterBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for fragment_sticker is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTERMOFSERVICEDIALOG: {
        if ("layout/fragment_term_of_service_dialog_0".equals(tag)) {
          return new FaqDetailBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for fragment_term_of_service_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUNLOCKMESSAGE: {
        if ("layout/fragment_unlock_message_0".equals(tag)) {
          return new UnlockCardBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for fragment_unlock_message is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERDETAIL: {
        if ("layout/fragment_user_detail_0".equals(tag)) {
          return new ProfileDetailBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for fragment_user_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSEREDIT: {
        if ("layout/fragment_user_edit_0".equals(tag)) {
          return new UserProfileBinding2(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for fragment_user_edit is invalid. Received: " + tag);
      }
      // Number 150 is the last of this helper's range: (150 - 1) / 50 = 2, whereas 151 gives 3 and
      // is sent to getDataBinder151To200 instead.
      case  LAYOUT_FRAGMENTVIDEOHISTORY: {
        if ("layout/fragment_video_history_0".equals(tag)) {
          return new EmptyRecycleBinding2(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for fragment_video_history is invalid. Received: " + tag);
      }
    }
    // Reached only for a number outside 101 to 150, which getDataBinder never passes here; a
    // direct caller with such a number receives null, not an exception.
    return null;
  }

  /**
   * Handles local numbers 151 to 200 in the same way as getDataBinder101To150: one exact tag per
   * number, a new binding on a match, IllegalArgumentException on a mismatch and null for a number
   * outside the range. getDataBinder calls it when (number - 1) / 50 equals 3; it has no checks of
   * its own on the number or on a null tag.
   */
  public static ViewDataBinding getDataBinder151To200(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Number 151, the lowest in this range: (151 - 1) / 50 = 150 / 50 = 3. fragment_viewpager
      // builds FragmentViewpagerBinding.
      case  LAYOUT_FRAGMENTVIEWPAGER: {
        if ("layout/fragment_viewpager_0".equals(tag)) {
          return new FragmentViewpagerBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for fragment_viewpager is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIPSUB: {
        if ("layout/fragment_vip_sub_0".equals(tag)) {
          return new VideoPagerBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for fragment_vip_sub is invalid. Received: " + tag);
      }
      // Number 161, listed third although 153 to 160 follow it. item_about_us_view builds
      // SingleTextBinding, the same class that item_text at 186 builds, so a SingleTextBinding may
      // come from either of two layout files.
      case  LAYOUT_ITEMABOUTUSVIEW: {
        if ("layout/item_about_us_view_0".equals(tag)) {
          return new SingleTextBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for item_about_us_view is invalid. Received: " + tag);
      }
      // Number 153 resumes numeric order after the out-of-place 161 case above; from here the
      // cases run upward to 200 without a further jump.
      case  LAYOUT_FRAGMENTWAITING: {
        if ("layout/fragment_waiting_0".equals(tag)) {
          return new IncludedBarBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for fragment_waiting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWEBINNER: {
        if ("layout/fragment_web_inner_0".equals(tag)) {
          return new GameViewBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for fragment_web_inner is invalid. Received: " + tag);
      }
      case  LAYOUT_FREEEVALUATEDIALOGLAYOUT: {
        if ("layout/free_evaluate_dialog_layout_0".equals(tag)) {
          return new PickerDialogBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for free_evaluate_dialog_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FREEINVITEMESSAGEITEM: {
        if ("layout/free_invite_message_item_0".equals(tag)) {
          return new InviteCardBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for free_invite_message_item is invalid. Received: " + tag);
      }
      case  LAYOUT_GEMSNEWITEMLAYOUT: {
        if ("layout/gems_new_item_layout_0".equals(tag)) {
          return new GemsPriceBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for gems_new_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_HEADERUPLOADPHOTO: {
        if ("layout/header_upload_photo_0".equals(tag)) {
          return new ImagePlayBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for header_upload_photo is invalid. Received: " + tag);
      }
      case  LAYOUT_IMAGECROPLAYOUT: {
        if ("layout/image_crop_layout_0".equals(tag)) {
          return new ImageCropBinding2(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for image_crop_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_INVOKEITEMLAYOUT: {
        if ("layout/invoke_item_layout_0".equals(tag)) {
          return new PaySelectBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for invoke_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMALLHISTORY: {
        if ("layout/item_all_history_0".equals(tag)) {
          return new HistoryItemBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for item_all_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMANCHOR: {
        if ("layout/item_anchor_0".equals(tag)) {
          return new AnchorInfoBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for item_anchor is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBLOCKEDUSER: {
        if ("layout/item_blocked_user_0".equals(tag)) {
          return new UserCardBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for item_blocked_user is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATFOOTER: {
        if ("layout/item_chat_footer_0".equals(tag)) {
          return new ChatInputBinding2(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for item_chat_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATHEADER: {
        if ("layout/item_chat_header_0".equals(tag)) {
          return new ReportItemBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for item_chat_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCONVERSATION: {
        if ("layout/item_conversation_0".equals(tag)) {
          return new MessageItemBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for item_conversation is invalid. Received: " + tag);
      }
      // item_gift at 168 builds RecyclerBinding5; (168 - 1) / 50 = 167 / 50 = 3.
      case  LAYOUT_ITEMGIFT: {
        if ("layout/item_gift_0".equals(tag)) {
          return new RecyclerBinding5(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for item_gift is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLANGUAGESTATUS: {
        if ("layout/item_language_status_0".equals(tag)) {
          return new ChooseTextBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for item_language_status is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLIKE: {
        if ("layout/item_like_0".equals(tag)) {
          return new UserItemBinding2(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for item_like is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLIKEACTION: {
        if ("layout/item_like_action_0".equals(tag)) {
          return new ActionItemBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for item_like_action is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLIKEACTIONMSG: {
        if ("layout/item_like_action_msg_0".equals(tag)) {
          return new ChatTitleBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for item_like_action_msg is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGEDIVICE: {
        if ("layout/item_message_divice_0".equals(tag)) {
          return new DivideBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for item_message_divice is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGELOAD: {
        if ("layout/item_message_load_0".equals(tag)) {
          return new SendingProgressBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for item_message_load is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGEVCARD: {
        if ("layout/item_message_vcard_0".equals(tag)) {
          return new UserItemBinding3(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for item_message_vcard is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMINE: {
        if ("layout/item_mine_0".equals(tag)) {
          return new SettingRowBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for item_mine is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPERMISSIONSTATUS: {
        if ("layout/item_permission_status_0".equals(tag)) {
          return new ImageTextBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for item_permission_status is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPHONEBINDING: {
        if ("layout/item_phone_binding_0".equals(tag)) {
          return new IconTextRowBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for item_phone_binding is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRADIO: {
        if ("layout/item_radio_0".equals(tag)) {
          return new RadioItemBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for item_radio is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECEIVEDGIFT: {
        if ("layout/item_received_gift_0".equals(tag)) {
          return new GiftCountBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for item_received_gift is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECHARGESUPPORT: {
        if ("layout/item_recharge_support_0".equals(tag)) {
          return new ItemRechargeSupportBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for item_recharge_support is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMREGION: {
        if ("layout/item_region_0".equals(tag)) {
          return new CardItemBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for item_region is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSELECTCOUNTRY: {
        if ("layout/item_select_country_0".equals(tag)) {
          return new CountryItemBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for item_select_country is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSETTINGVIEW: {
        if ("layout/item_setting_view_0".equals(tag)) {
          return new SettingItemBinding2(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for item_setting_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTICKERIMAGE: {
        if ("layout/item_sticker_image_0".equals(tag)) {
          return new ImageOnlyBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for item_sticker_image is invalid. Received: " + tag);
      }
      // item_text at 186 is the second case in this helper that builds SingleTextBinding, the
      // other being item_about_us_view at 161. The matched tag is the only record of which layout
      // file a given SingleTextBinding came from. (186 - 1) / 50 = 185 / 50 = 3.
      case  LAYOUT_ITEMTEXT: {
        if ("layout/item_text_0".equals(tag)) {
          return new SingleTextBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for item_text is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMUSERBANNER: {
        if ("layout/item_user_banner_0".equals(tag)) {
          return new ItemUserBannerBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for item_user_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIDEOHISTORY: {
        if ("layout/item_video_history_0".equals(tag)) {
          return new AnchorItemBinding2(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for item_video_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWEBJUMP: {
        if ("layout/item_web_jump_0".equals(tag)) {
          return new ItemWebJumpBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for item_web_jump is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWINDOWS: {
        if ("layout/item_windows_0".equals(tag)) {
          return new ShowVideoCardBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for item_windows is invalid. Received: " + tag);
      }
      case  LAYOUT_JSONPROGRESSLAYOUT: {
        if ("layout/json_progress_layout_0".equals(tag)) {
          return new LottieBinding2(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for json_progress_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTANCHORVIDEOLOCKED: {
        if ("layout/layout_anchor_video_locked_0".equals(tag)) {
          return new CoinsVipBinding2(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for layout_anchor_video_locked is invalid. Received: " + tag);
      }
      // layout_billing_progress at 193 builds ProgressBinding, not the BillingProgressBinding that
      // dialog_billing_progress at 69 builds nor the BillingProgressBinding2 of number 26.
      case  LAYOUT_LAYOUTBILLINGPROGRESS: {
        if ("layout/layout_billing_progress_0".equals(tag)) {
          return new ProgressBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for layout_billing_progress is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCARDCOVER: {
        if ("layout/layout_card_cover_0".equals(tag)) {
          return new MatchSearchBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for layout_card_cover is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCREATEORDERFAILED: {
        if ("layout/layout_create_order_failed_0".equals(tag)) {
          return new OkDialogBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for layout_create_order_failed is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTEMOJIUNLOCK: {
        if ("layout/layout_emoji_unlock_0".equals(tag)) {
          return new PayUnlockBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for layout_emoji_unlock is invalid. Received: " + tag);
      }
      // layout_empty_data at 197 builds LayoutEmptyDataBinding; (197 - 1) / 50 = 196 / 50 = 3.
      case  LAYOUT_LAYOUTEMPTYDATA: {
        if ("layout/layout_empty_data_0".equals(tag)) {
          return new LayoutEmptyDataBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for layout_empty_data is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTIMAGES: {
        if ("layout/layout_images_0".equals(tag)) {
          return new IconDeleteBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for layout_images is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTITEMREPORT: {
        if ("layout/layout_item_report_0".equals(tag)) {
          return new LayoutItemReportBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for layout_item_report is invalid. Received: " + tag);
      }
      // Number 200 closes this helper: (200 - 1) / 50 = 199 / 50 = 3, whereas 201 gives 4 and goes
      // to getDataBinder201To250.
      case  LAYOUT_LAYOUTMAINENTRYFIRSTSHOW: {
        if ("layout/layout_main_entry_first_show_0".equals(tag)) {
          return new ButtonImageBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for layout_main_entry_first_show is invalid. Received: " + tag);
      }
    }
    // Null for any number outside 151 to 200; getDataBinder never passes one, so only a direct
    // call can reach this line.
    return null;
  }

  /**
   * Handles local numbers 201 to 250 and is called from getDataBinder when (number - 1) / 50
   * equals 4. Two cases, 226 and 245, appear out of numeric order, yet every number in the range
   * has exactly one case; a number outside the range returns null.
   */
  public static ViewDataBinding getDataBinder201To250(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Number 201: (201 - 1) / 50 = 200 / 50 = 4. layout_main_entry_icon builds
      // ChatEntryBinding2, while layout_message_chat_entry_icon at 202 builds ChatEntryBinding4.
      case  LAYOUT_LAYOUTMAINENTRYICON: {
        if ("layout/layout_main_entry_icon_0".equals(tag)) {
          return new ChatEntryBinding2(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for layout_main_entry_icon is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMESSAGECHATENTRYICON: {
        if ("layout/layout_message_chat_entry_icon_0".equals(tag)) {
          return new ChatEntryBinding4(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for layout_message_chat_entry_icon is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMESSAGEGIFT: {
        if ("layout/layout_message_gift_0".equals(tag)) {
          return new TabPagerBinding4(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for layout_message_gift is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTONEEMPTY: {
        if ("layout/layout_one_empty_0".equals(tag)) {
          return new ResultStateBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for layout_one_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSHOWNOTICE: {
        if ("layout/layout_show_notice_0".equals(tag)) {
          return new NoticeDialogBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for layout_show_notice is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSHOWSUPPORT: {
        if ("layout/layout_show_support_0".equals(tag)) {
          return new LayoutShowSupportBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for layout_show_support is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTVIDEOCHATENTRYICON: {
        if ("layout/layout_video_chat_entry_icon_0".equals(tag)) {
          return new ChatTipBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for layout_video_chat_entry_icon is invalid. Received: " + tag);
      }
      case  LAYOUT_LEARNMORECONTENT: {
        if ("layout/learn_more_content_0".equals(tag)) {
          return new ConfirmButtonBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for learn_more_content is invalid. Received: " + tag);
      }
      case  LAYOUT_LEARNMORECONTENTNOTITLE: {
        if ("layout/learn_more_content_no_title_0".equals(tag)) {
          return new ConfirmBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for learn_more_content_no_title is invalid. Received: " + tag);
      }
      // select_p_fragment at 226 sits between 209 and 245 here, out of numeric order; it builds
      // SelectPFragmentBinding.
      case  LAYOUT_SELECTPFRAGMENT: {
        if ("layout/select_p_fragment_0".equals(tag)) {
          return new SelectPFragmentBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for select_p_fragment is invalid. Received: " + tag);
      }
      // video_received_gift_item_view at 245 builds GiftIconBinding; (245 - 1) / 50 = 244 / 50 =
      // 4.
      case  LAYOUT_VIDEORECEIVEDGIFTITEMVIEW: {
        if ("layout/video_received_gift_item_view_0".equals(tag)) {
          return new GiftIconBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for video_received_gift_item_view is invalid. Received: " + tag);
      }
      // Matching with equals rather than a prefix test keeps "layout/loading_0" here apart from
      // "layout/loading_layout_0" in the next case; with a startsWith test on "layout/loading" the
      // first case would swallow the tag of 211.
      case  LAYOUT_LOADING: {
        if ("layout/loading_0".equals(tag)) {
          return new LoadingBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for loading is invalid. Received: " + tag);
      }
      case  LAYOUT_LOADINGLAYOUT: {
        if ("layout/loading_layout_0".equals(tag)) {
          return new RetryPromptBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for loading_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MATCHHEADVIEWLAYOUT: {
        if ("layout/match_head_view_layout_0".equals(tag)) {
          return new MatchAvatarBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for match_head_view_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MATCHPROGRESS: {
        if ("layout/match_progress_0".equals(tag)) {
          return new ProgressBarBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for match_progress is invalid. Received: " + tag);
      }
      case  LAYOUT_MESSAGESKUITEM: {
        if ("layout/message_sku_item_0".equals(tag)) {
          return new VipPurchaseBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for message_sku_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MIGRATEDIALOG: {
        if ("layout/migrate_dialog_0".equals(tag)) {
          return new UpgradeBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for migrate_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_MINEINFOLAYOUT: {
        if ("layout/mine_info_layout_0".equals(tag)) {
          return new ProfileHeaderBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for mine_info_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PARAMINEITEMLAYOUT: {
        if ("layout/para_mine_item_layout_0".equals(tag)) {
          return new IconLabelItemBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for para_mine_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PARAMINELAYOUT: {
        if ("layout/para_mine_layout_0".equals(tag)) {
          return new GemStoreBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for para_mine_layout is invalid. Received: " + tag);
      }
      // permission_layout at 219 builds CameraPermissionBinding, the same class that
      // dialog_camera_permission at 73 builds in getDataBinder; which of the two layouts an
      // instance came from is known only from the tag that matched.
      case  LAYOUT_PERMISSIONLAYOUT: {
        if ("layout/permission_layout_0".equals(tag)) {
          return new CameraPermissionBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for permission_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PMENTINVOKELAYOUT: {
        if ("layout/pment_invoke_layout_0".equals(tag)) {
          return new CoinPurchaseBinding2(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for pment_invoke_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_POPWINDOWDELETECONVERSATION: {
        if ("layout/popwindow_delete_conversation_0".equals(tag)) {
          return new SingleFrameBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for popwindow_delete_conversation is invalid. Received: " + tag);
      }
      case  LAYOUT_POPWINDOWMESSAGELONGCLICK: {
        if ("layout/popwindow_message_long_click_0".equals(tag)) {
          return new ListBinding2(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for popwindow_message_long_click is invalid. Received: " + tag);
      }
      case  LAYOUT_RADIOGROUPPROFILE: {
        if ("layout/radio_group_profile_0".equals(tag)) {
          return new RadioGroupBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for radio_group_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_RATINGDIALOG: {
        if ("layout/rating_dialog_0".equals(tag)) {
          return new FeedbackBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for rating_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_RECOMMENDITEMLAYOUT: {
        if ("layout/recommend_item_layout_0".equals(tag)) {
          return new UserInfoBinding2(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for recommend_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_STICKERITEM: {
        if ("layout/sticker_item_0".equals(tag)) {
          return new StickerItemBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for sticker_item is invalid. Received: " + tag);
      }
      case  LAYOUT_STICKERLAYOUT: {
        if ("layout/sticker_layout_0".equals(tag)) {
          return new BeautyPanelBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for sticker_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_TABSTICKER: {
        if ("layout/tab_sticker_0".equals(tag)) {
          return new CategoryIconBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for tab_sticker is invalid. Received: " + tag);
      }
      case  LAYOUT_TABVIDEOEMOJI: {
        if ("layout/tab_video_emoji_0".equals(tag)) {
          return new EmojiCategoryTabBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for tab_video_emoji is invalid. Received: " + tag);
      }
      case  LAYOUT_TOAST: {
        if ("layout/toast_0".equals(tag)) {
          return new TextBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for toast is invalid. Received: " + tag);
      }
      case  LAYOUT_TOOLBAR: {
        if ("layout/toolbar_0".equals(tag)) {
          return new TitleBarBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_TOOLBARDETAIL: {
        if ("layout/toolbar_detail_0".equals(tag)) {
          return new TitleBarBinding2(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for toolbar_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_UPGRADEDIALOGLAYOUT: {
        if ("layout/upgrade_dialog_layout_0".equals(tag)) {
          return new ScrollDialogBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for upgrade_dialog_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_UPIITEMSELECTLAYOUT: {
        if ("layout/upi_item_select_layout_0".equals(tag)) {
          return new AppItemBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for upi_item_select_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_UPIPAYFRAGMENT: {
        if ("layout/upi_pay_fragment_0".equals(tag)) {
          return new BackupBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for upi_pay_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_USERINFOWEBVIEWLAYOUT: {
        if ("layout/user_info_webview_layout_0".equals(tag)) {
          return new WebContentBinding3(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for user_info_webview_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOBEAUTY: {
        if ("layout/video_beauty_0".equals(tag)) {
          return new BeautyPanelBinding2(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for video_beauty is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOEMOJIITEM: {
        if ("layout/video_emoji_item_0".equals(tag)) {
          return new VideoEmojiItemBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for video_emoji_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOEMOJIS: {
        if ("layout/video_emojis_0".equals(tag)) {
          return new ViewPagerTabBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for video_emojis is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOGIFTS: {
        if ("layout/video_gifts_0".equals(tag)) {
          return new GiftPanelBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for video_gifts is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOMESSAGEINPUT: {
        if ("layout/video_message_input_0".equals(tag)) {
          return new ChatInputBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for video_message_input is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOPROPITEM: {
        if ("layout/video_prop_item_0".equals(tag)) {
          return new CoinsVipBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for video_prop_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEORECEIVEDEMOJIITEMVIEW: {
        if ("layout/video_received_emoji_item_view_0".equals(tag)) {
          return new EmojiBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for video_received_emoji_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEORECEIVEDTEXTITEMVIEW: {
        if ("layout/video_received_text_item_view_0".equals(tag)) {
          return new MessageProgressBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for video_received_text_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEORECHARGE: {
        if ("layout/video_recharge_0".equals(tag)) {
          return new CoinsListBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for video_recharge is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOSENTEMOJIITEMVIEW: {
        if ("layout/video_sent_emoji_item_view_0".equals(tag)) {
          return new EmojiBinding2(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for video_sent_emoji_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOSENTGIFTITEMVIEW: {
        if ("layout/video_sent_gift_item_view_0".equals(tag)) {
          return new GiftItemBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for video_sent_gift_item_view is invalid. Received: " + tag);
      }
      // Number 250 closes this helper: (250 - 1) / 50 = 4, while 251 gives 5 and goes to
      // getDataBinder251To287.
      case  LAYOUT_VIDEOSENTTEXTITEMVIEW: {
        if ("layout/video_sent_text_item_view_0".equals(tag)) {
          return new TextItemBinding2(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for video_sent_text_item_view is invalid. Received: " + tag);
      }
    }
    // Null for numbers outside 201 to 250; only a direct call can pass one.
    return null;
  }

  /**
   * Handles every stored number from 251 up, reached when (number - 1) / 50 equals 5. Despite the
   * 287 in its name it also serves 288 and 289, the two location layouts, because the index
   * calculation sends any number from 251 to 300 here. Numbers below 251 or without a case return
   * null.
   */
  public static ViewDataBinding getDataBinder251To287(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Number 251: (251 - 1) / 50 = 250 / 50 = 5. video_sticker_item builds
      // VideoStickerItemBinding.
      case  LAYOUT_VIDEOSTICKERITEM: {
        if ("layout/video_sticker_item_0".equals(tag)) {
          return new VideoStickerItemBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for video_sticker_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOVIPSUBSCRIBEITEMVIEW: {
        if ("layout/video_vip_subscribe_item_view_0".equals(tag)) {
          return new SaveMoneyBinding2(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for video_vip_subscribe_item_view is invalid. Received: " + tag);
      }
      // warning_tip at 285 is listed third, out of numeric order, and builds WarningTipBinding.
      case  LAYOUT_WARNINGTIP: {
        if ("layout/warning_tip_0".equals(tag)) {
          return new WarningTipBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for warning_tip is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOWIDGETSFRAGMENT: {
        if ("layout/video_widgets_fragment_0".equals(tag)) {
          return new VideoWidgetsFragmentBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for video_widgets_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWACTIVITYPAGE: {
        if ("layout/view_activity_page_0".equals(tag)) {
          return new GameListBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for view_activity_page is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWALARM: {
        if ("layout/view_alarm_0".equals(tag)) {
          return new CountDownBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for view_alarm is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWALBUM: {
        if ("layout/view_album_0".equals(tag)) {
          return new TitleHintBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for view_album is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWALBUMIMAGE: {
        if ("layout/view_album_image_0".equals(tag)) {
          return new AlbumCoverBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for view_album_image is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWALBUMITEM: {
        if ("layout/view_album_item_0".equals(tag)) {
          return new ViewAlbumItemBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for view_album_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWALBUMVIDEO: {
        if ("layout/view_album_video_0".equals(tag)) {
          return new AlbumBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for view_album_video is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWANCHORSPLASH: {
        if ("layout/view_anchor_splash_0".equals(tag)) {
          return new TimerSplashBinding2(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for view_anchor_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWANCHORTIMER: {
        if ("layout/view_anchor_timer_0".equals(tag)) {
          return new ShapeImageBinding2(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for view_anchor_timer is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCHATBAR: {
        if ("layout/view_chat_bar_0".equals(tag)) {
          return new CallMessageBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for view_chat_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCITYGROUP: {
        if ("layout/view_city_group_0".equals(tag)) {
          return new ViewCityGroupBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for view_city_group is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCOUNTDOWN: {
        if ("layout/view_count_down_0".equals(tag)) {
          return new MatchAnimBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for view_count_down is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWDETAILVIDEO: {
        if ("layout/view_detail_video_0".equals(tag)) {
          return new GradientAlbumBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for view_detail_video is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWEMPTY: {
        if ("layout/view_empty_0".equals(tag)) {
          return new EmptyStateBinding2(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for view_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWIMAGEVIEW: {
        if ("layout/view_image_view_0".equals(tag)) {
          return new ImageItemBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for view_image_view is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMCLOUDANCHOR: {
        if ("layout/view_item_cloud_anchor_0".equals(tag)) {
          return new AnchorItemBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for view_item_cloud_anchor is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMLIVEDIALOGRECHARGE: {
        if ("layout/view_item_live_dialog_recharge_0".equals(tag)) {
          return new CoinPriceBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for view_item_live_dialog_recharge is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLIKESHIPEMPTY: {
        if ("layout/view_like_ship_empty_0".equals(tag)) {
          return new NaviButtonBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for view_like_ship_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMESSAGESTICKER: {
        if ("layout/view_message_sticker_0".equals(tag)) {
          return new TabPagerBinding6(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for view_message_sticker is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWRECEIVEDGIFTS: {
        if ("layout/view_received_gifts_0".equals(tag)) {
          return new TitleListBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for view_received_gifts is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWRECORDER: {
        if ("layout/view_recorder_0".equals(tag)) {
          return new RecorderBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for view_recorder is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWRECORDERWAVE: {
        if ("layout/view_recorder_wave_0".equals(tag)) {
          return new VoiceWaveBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for view_recorder_wave is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWRECYCLER: {
        if ("layout/view_recycler_0".equals(tag)) {
          return new RecyclerBinding3(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for view_recycler is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWREFRESH: {
        if ("layout/view_refresh_0".equals(tag)) {
          return new ViewRefreshBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for view_refresh is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSENDSTATE: {
        if ("layout/view_send_state_0".equals(tag)) {
          return new SendStatusBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for view_send_state is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWTRANSLATIONSTATE: {
        if ("layout/view_translation_state_0".equals(tag)) {
          return new SendingStateBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for view_translation_state is invalid. Received: " + tag);
      }
      // view_trumpet_queue is the only layout that accepts two tags. Each tag constructs a
      // binding of the same class for the same local index 279.
      case  LAYOUT_VIEWTRUMPETQUEUE: {
        // The layout-tr tag is tested first. The two strings can never both equal the tag, and
        // both branches build GiftScrollBinding, so swapping the two tests would not change the
        // result.
        if ("layout-tr/view_trumpet_queue_0".equals(tag)) {
          return new GiftScrollBinding(view, bindingComponent);
        }
        // Tried after the layout-tr variant; a tag naming any other folder matches neither test
        // and reaches the throw below.
        if ("layout/view_trumpet_queue_0".equals(tag)) {
          return new GiftScrollBinding(view, bindingComponent);
        }
        // The message names only the layout, not the two tag strings that would have been
        // accepted.
        throw new IllegalArgumentException("The tag for view_trumpet_queue is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWUSERITEM: {
        if ("layout/view_user_item_0".equals(tag)) {
          return new SplitTextBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for view_user_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWUSERITEMHINT: {
        if ("layout/view_user_item_hint_0".equals(tag)) {
          return new FrameTextBinding2(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for view_user_item_hint is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWWINDOWS: {
        if ("layout/view_windows_0".equals(tag)) {
          return new WindowsIncludeBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for view_windows is invalid. Received: " + tag);
      }
      case  LAYOUT_VIPSUBNEWITEMLAYOUT: {
        if ("layout/vip_sub_new_item_layout_0".equals(tag)) {
          return new CheckoutSummaryBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for vip_sub_new_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VIPTOPPAGER: {
        if ("layout/vip_top_pager_0".equals(tag)) {
          return new TitleContentBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for vip_top_pager is invalid. Received: " + tag);
      }
      case  LAYOUT_WEBPAYMENTLAYOUT: {
        if ("layout/web_payment_layout_0".equals(tag)) {
          return new FragmentContainerBinding3(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for web_payment_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_WEBVIEWLAYOUT: {
        if ("layout/webview_layout_0".equals(tag)) {
          return new WebViewBinding2(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for webview_layout is invalid. Received: " + tag);
      }
      // Number 288. LayoutCurrentLocationBinding is written with its full package name instead of
      // appearing in the import list; the tag it needs is "layout/layout_current_location_0", and
      // (288 - 1) / 50 = 5.
      case  LAYOUT_LAYOUTCURRENTLOCATION: {
        if ("layout/layout_current_location_0".equals(tag)) {
          return new app.databinding.LayoutCurrentLocationBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for layout_current_location is invalid. Received: " + tag);
      }
      // Number 289: layout_location_preview builds ActivityLocationPreviewBinding, also written
      // with its full package name; (289 - 1) / 50 = 288 / 50 = 5.
      case  LAYOUT_LAYOUTLOCATIONPREVIEW: {
        if ("layout/layout_location_preview_0".equals(tag)) {
          return new app.databinding.ActivityLocationPreviewBinding(view, bindingComponent);
        }
        throw new IllegalArgumentException("The tag for layout_location_preview is invalid. Received: " + tag);
      }
    }
    // Null for numbers below 251 or with no case in this helper.
    return null;
  }

  /**
   * Lists the mappers this module depends on, so that layouts and variable ids they own can be
   * resolved as well. Each call creates a new ArrayList of capacity 1 and a new mapper instance,
   * so two calls return distinct list and mapper objects.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The only dependency is the base-adapters mapper of the androidx data-binding library. A
    // layout from that library never reaches this class's switches, because its id is absent from
    // layoutIds and getDataBinder returns null for it.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for one root view. The path is: layout id to local number through
   * layoutIds; a number of 0 means the layout is not registered here and null is returned;
   * otherwise the view's tag must be non-null; numbers 1 to 100 are matched in the switch below
   * and larger ones go to the helper chosen by (number - 1) / 50. For example
   * layout_location_preview has number 289, and (289 - 1) / 50 = 5 sends it to
   * getDataBinder251To287.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get yields 0 for an id it does not hold, and no constant in this class is 0,
    // so the result is either a registered local number or 0 meaning "not ours".
    int localizedLayoutId = layoutIds.get(layoutId);
    // Only positive numbers are dispatched. Every stored value lies between 1 and 289, so the test
    // amounts to "the id was found", and a miss skips straight to the final return null without
    // reading the view's tag.
    if(localizedLayoutId > 0) {
      // The tag is read once here and passed to whichever helper is chosen, so getTag runs a
      // single time per lookup; each accepted tag names a layout folder, a layout name and the _0
      // suffix.
      final Object tag = view.getTag();
      if(tag == null) {
        // A registered layout whose view carries no tag cannot be checked, so this throws
        // RuntimeException instead of returning null. It is the only failure raised before a case
        // is chosen, and it is not an IllegalArgumentException, so a caller catching only that
        // type will not catch this one.
        throw new RuntimeException("view must have a tag");
      }
      // Every number from 1 to 100 has a case here that returns or throws, so control reaches the
      // methodIndex code after the switch only for numbers above 100.
      switch(localizedLayoutId) {
        // Number 1. Like every case, it accepts exactly one tag made of the folder "layout/", the
        // layout name and "_0". A non-null tag naming a different registered layout also throws
        // rather than being tried against that layout's case.
        case  LAYOUT_ACTIVITYABOUTUS: {
          if ("layout/activity_about_us_0".equals(tag)) {
            return new AboutUsBinding2(view, bindingComponent);
          }
          // "Received: layout/activity_home_0" here would mean the view was built from
          // activity_home while the caller passed the activity_about_us id; the message always
          // names the layout this number expects.
          throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACTIVITYPAGE: {
          if ("layout/activity_activity_page_0".equals(tag)) {
            return new ChatRoomBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for activity_activity_page is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBASEFRAGMENT: {
          if ("layout/activity_base_fragment_0".equals(tag)) {
            return new ReportDialogBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for activity_base_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMPLETEPROFILE: {
          if ("layout/activity_complete_profile_0".equals(tag)) {
            return new HeaderContainerBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for activity_complete_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTACTUS: {
          if ("layout/activity_contact_us_0".equals(tag)) {
            return new ContactUsBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for activity_contact_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTAINER: {
          if ("layout/activity_container_0".equals(tag)) {
            return new SimpleFrameBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for activity_container is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDELETEACCOUNT: {
          if ("layout/activity_delete_account_0".equals(tag)) {
            return new ParentBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for activity_delete_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDISPLAYPICTURE: {
          if ("layout/activity_display_picture_0".equals(tag)) {
            return new ImageBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for activity_display_picture is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGUIDE: {
          if ("layout/activity_guide_0".equals(tag)) {
            return new WebLoadingBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for activity_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOME: {
          if ("layout/activity_home_0".equals(tag)) {
            return new MainHomeBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLANGUAGEEDIT: {
          if ("layout/activity_language_edit_0".equals(tag)) {
            return new GroupToolbarBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for activity_language_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLANGUAGEPERFERENCE: {
          if ("layout/activity_language_perference_0".equals(tag)) {
            return new SelectListBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for activity_language_perference is invalid. Received: " + tag);
        }
        // activity_like_shipment at 13 builds ChatHeaderFragmentBinding, while
        // activity_video_history at 27 builds ChatHeaderBinding; the classes are separate despite
        // the shared prefix.
        case  LAYOUT_ACTIVITYLIKESHIPMENT: {
          if ("layout/activity_like_shipment_0".equals(tag)) {
            return new ChatHeaderFragmentBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for activity_like_shipment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIST: {
          if ("layout/activity_list_0".equals(tag)) {
            return new ToolbarRecyclerBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for activity_list is invalid. Received: " + tag);
        }
        // activity_live at 15 builds FragmentContainerBinding; activity_web_container at 29 builds
        // FragmentContainerBinding2 and web_payment_layout at 286 builds
        // FragmentContainerBinding3, three separate classes for three layouts.
        case  LAYOUT_ACTIVITYLIVE: {
          if ("layout/activity_live_0".equals(tag)) {
            return new FragmentContainerBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for activity_live is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new LoginMethodsBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGECHAT: {
          if ("layout/activity_message_chat_0".equals(tag)) {
            return new ChatContentBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for activity_message_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYMENTHISTORY: {
          if ("layout/activity_payment_history_0".equals(tag)) {
            return new WebPageBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for activity_payment_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRESULTPAGE: {
          if ("layout/activity_result_page_0".equals(tag)) {
            return new WebGameBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for activity_result_page is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTCITIES: {
          if ("layout/activity_select_cities_0".equals(tag)) {
            return new CountryPickerBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for activity_select_cities is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTCOUNTRY: {
          if ("layout/activity_select_country_0".equals(tag)) {
            return new CountrySearchBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for activity_select_country is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new SettingActivityBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ShimmerBinding2(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEXTEDIT: {
          if ("layout/activity_text_edit_0".equals(tag)) {
            return new InputToolbarBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for activity_text_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRANSPARENTACTIONS: {
          if ("layout/activity_transparent_actions_0".equals(tag)) {
            return new EmptyLayoutBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for activity_transparent_actions is invalid. Received: " + tag);
        }
        // activity_upi_layout at 26 builds BillingProgressBinding2, while dialog_billing_progress
        // at 69 builds BillingProgressBinding; the trailing digit marks a separate class, so the
        // results are not interchangeable.
        case  LAYOUT_ACTIVITYUPILAYOUT: {
          if ("layout/activity_upi_layout_0".equals(tag)) {
            return new BillingProgressBinding2(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for activity_upi_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOHISTORY: {
          if ("layout/activity_video_history_0".equals(tag)) {
            return new ChatHeaderBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for activity_video_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOPHOTO: {
          if ("layout/activity_video_photo_0".equals(tag)) {
            return new ViewPagerDialogBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for activity_video_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBCONTAINER: {
          if ("layout/activity_web_container_0".equals(tag)) {
            return new FragmentContainerBinding2(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for activity_web_container is invalid. Received: " + tag);
        }
        case  LAYOUT_ANCHORONLINELAYOUT: {
          if ("layout/anchor_online_layout_0".equals(tag)) {
            return new MatchPageBinding2(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for anchor_online_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_BEAUTYLAYOUT: {
          if ("layout/beauty_layout_0".equals(tag)) {
            return new BeautySettingBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for beauty_layout is invalid. Received: " + tag);
        }
        // bottom_select_dialog at 32 builds SingleLayoutBinding, separate from the
        // SingleLayoutBinding2 that fragment_activity_container at 117 builds in
        // getDataBinder101To150.
        case  LAYOUT_BOTTOMSELECTDIALOG: {
          if ("layout/bottom_select_dialog_0".equals(tag)) {
            return new SingleLayoutBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for bottom_select_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_BUTTONCARDLIKE: {
          if ("layout/button_card_like_0".equals(tag)) {
            return new LikeHeartBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for button_card_like is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMERALAYOUT: {
          if ("layout/camera_layout_0".equals(tag)) {
            return new CameraBinding2(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for camera_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMERAPREVIEWLAYOUT: {
          if ("layout/camera_preview_layout_0".equals(tag)) {
            return new CameraPreviewBinding2(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for camera_preview_layout is invalid. Received: " + tag);
        }
        // Number 36 opens the chat item cases, which run in order through 56. Each of these 21
        // layouts builds a different binding class, so no two chat item layouts share a binding
        // type.
        case  LAYOUT_CHATITEMRECEIVERASKFORGIFTPIC: {
          if ("layout/chat_item_receiver_askfor_gift_pic_0".equals(tag)) {
            return new PictureMessageBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for chat_item_receiver_askfor_gift_pic is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATITEMRECEIVERCHATINVITE: {
          if ("layout/chat_item_receiver_chat_invite_0".equals(tag)) {
            return new TranslationItemBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for chat_item_receiver_chat_invite is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATITEMRECEIVERDEMANDGIFT: {
          if ("layout/chat_item_receiver_demand_gift_0".equals(tag)) {
            return new GiftActionBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for chat_item_receiver_demand_gift is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATITEMRECEIVEREXTRATEXT: {
          if ("layout/chat_item_receiver_extra_text_0".equals(tag)) {
            return new ChatReceiverBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for chat_item_receiver_extra_text is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATITEMRECEIVERGIFT: {
          if ("layout/chat_item_receiver_gift_0".equals(tag)) {
            return new GiftBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for chat_item_receiver_gift is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATITEMRECEIVERMANAGER: {
          if ("layout/chat_item_receiver_manager_0".equals(tag)) {
            return new ManagerMessageBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for chat_item_receiver_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATITEMRECEIVERMATCHTEXT: {
          if ("layout/chat_item_receiver_match_text_0".equals(tag)) {
            return new ReceiverMessageBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for chat_item_receiver_match_text is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATITEMRECEIVERPICTURE: {
          if ("layout/chat_item_receiver_picture_0".equals(tag)) {
            return new ReceiverPictureBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for chat_item_receiver_picture is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATITEMRECEIVERSTICKER: {
          if ("layout/chat_item_receiver_sticker_0".equals(tag)) {
            return new CategoryIconBinding2(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for chat_item_receiver_sticker is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATITEMRECEIVERSTORYQA: {
          if ("layout/chat_item_receiver_story_qa_0".equals(tag)) {
            return new TranslationBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for chat_item_receiver_story_qa is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATITEMRECEIVERTEXT: {
          if ("layout/chat_item_receiver_text_0".equals(tag)) {
            return new ChatReceiverBubbleBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for chat_item_receiver_text is invalid. Received: " + tag);
        }
        // chat_item_receiver_video at 47 builds ReceiverPictureBinding2, a different class from
        // the ReceiverPictureBinding of chat_item_receiver_picture at 43; code holding the result
        // must cast to the class named here.
        case  LAYOUT_CHATITEMRECEIVERVIDEO: {
          if ("layout/chat_item_receiver_video_0".equals(tag)) {
            return new ReceiverPictureBinding2(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for chat_item_receiver_video is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATITEMRECEIVERVIDEOCALL: {
          if ("layout/chat_item_receiver_video_call_0".equals(tag)) {
            return new VideoCallBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for chat_item_receiver_video_call is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATITEMRECEIVERVOICE: {
          if ("layout/chat_item_receiver_voice_0".equals(tag)) {
            return new VoiceMessageBinding2(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for chat_item_receiver_voice is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATITEMSENDGIFT: {
          if ("layout/chat_item_send_gift_0".equals(tag)) {
            return new ChatMessageBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for chat_item_send_gift is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATITEMSENDPICTURE: {
          if ("layout/chat_item_send_picture_0".equals(tag)) {
            return new SendPictureBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for chat_item_send_picture is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATITEMSENDSTICKER: {
          if ("layout/chat_item_send_sticker_0".equals(tag)) {
            return new SendStateBinding5(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for chat_item_send_sticker is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATITEMSENDTEXT: {
          if ("layout/chat_item_send_text_0".equals(tag)) {
            return new SendStateBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for chat_item_send_text is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATITEMSENDVIDEO: {
          if ("layout/chat_item_send_video_0".equals(tag)) {
            return new ChatPicItemBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for chat_item_send_video is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATITEMSENDVIDEOCALL: {
          if ("layout/chat_item_send_video_call_0".equals(tag)) {
            return new VideoCallTipsBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for chat_item_send_video_call is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATITEMSENDVOICE: {
          if ("layout/chat_item_send_voice_0".equals(tag)) {
            return new VoiceMessageBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for chat_item_send_voice is invalid. Received: " + tag);
        }
        // coin_store_item_layout at 57 builds CoinPurchaseBinding, while pment_invoke_layout at
        // 220 builds the separate CoinPurchaseBinding2 in getDataBinder201To250.
        case  LAYOUT_COINSTOREITEMLAYOUT: {
          if ("layout/coin_store_item_layout_0".equals(tag)) {
            return new CoinPurchaseBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for coin_store_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_COINSTORELAYOUT: {
          if ("layout/coin_store_layout_0".equals(tag)) {
            return new CoinShopBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for coin_store_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CONSUMEFREEMESSAGEREMAINDIALOG: {
          if ("layout/consume_free_message_remain_dialog_0".equals(tag)) {
            return new VipDialogBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for consume_free_message_remain_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_CONSUMEFREEMESSAGEREMAINITEM: {
          if ("layout/consume_free_message_remain_item_0".equals(tag)) {
            return new VipMessageBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for consume_free_message_remain_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMTOOLBARVIEW: {
          if ("layout/custom_toolbar_view_0".equals(tag)) {
            return new TabLayoutBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for custom_toolbar_view is invalid. Received: " + tag);
        }
        // dialog_account_info at 62 is the first dialog_ case. It builds IdPasswordBinding, and
        // dialog_account_login at 63 builds LoginBinding2, separate from the LoginBinding of
        // dialog_login_reminder at 86.
        case  LAYOUT_DIALOGACCOUNTINFO: {
          if ("layout/dialog_account_info_0".equals(tag)) {
            return new IdPasswordBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for dialog_account_info is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGACCOUNTLOGIN: {
          if ("layout/dialog_account_login_0".equals(tag)) {
            return new LoginBinding2(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for dialog_account_login is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGACTIVITYMESSAGE: {
          if ("layout/dialog_activity_message_0".equals(tag)) {
            return new DescriptionButtonBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for dialog_activity_message is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGAGERESTRICTION: {
          if ("layout/dialog_age_restriction_0".equals(tag)) {
            return new ConfirmDialogBinding11(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for dialog_age_restriction is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGANCHORBOTTOM: {
          if ("layout/dialog_anchor_bottom_0".equals(tag)) {
            return new CancelButtonBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for dialog_anchor_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBALANCENOTENOUGH: {
          if ("layout/dialog_balance_not_enough_0".equals(tag)) {
            return new CoinRewardBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for dialog_balance_not_enough is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBASE: {
          if ("layout/dialog_base_0".equals(tag)) {
            return new ShadowContainerBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for dialog_base is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBILLINGPROGRESS: {
          if ("layout/dialog_billing_progress_0".equals(tag)) {
            return new BillingProgressBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for dialog_billing_progress is invalid. Received: " + tag);
        }
        // dialog_block at 70 builds the plain ConfirmDialogBinding. Other layouts use numbered
        // siblings, ConfirmDialogBinding2, 4, 5, 7, 8, 9, 10 and 11 for numbers 87, 112, 80, 101,
        // 102, 129, 104 and 65, each a separate class tied to one layout.
        case  LAYOUT_DIALOGBLOCK: {
          if ("layout/dialog_block_0".equals(tag)) {
            return new ConfirmDialogBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for dialog_block is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBOTTOM: {
          if ("layout/dialog_bottom_0".equals(tag)) {
            return new DialogBottomBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for dialog_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBTNLAYOUT: {
          if ("layout/dialog_btn_layout_0".equals(tag)) {
            return new ActionButtonsBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for dialog_btn_layout is invalid. Received: " + tag);
        }
        // dialog_camera_permission at 73 and permission_layout at 219 both construct
        // CameraPermissionBinding, so that class is built around views from two layout files; only
        // the matched tag shows which file an instance came from.
        case  LAYOUT_DIALOGCAMERAPERMISSION: {
          if ("layout/dialog_camera_permission_0".equals(tag)) {
            return new CameraPermissionBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for dialog_camera_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCANCELDELETION: {
          if ("layout/dialog_cancel_deletion_0".equals(tag)) {
            return new SettingItemBinding3(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for dialog_cancel_deletion is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHOOSEPAYMENTRESULT: {
          if ("layout/dialog_choose_payment_result_0".equals(tag)) {
            return new TaskProgressBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for dialog_choose_payment_result is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCLOUDANCHORS: {
          if ("layout/dialog_cloud_anchors_0".equals(tag)) {
            return new PopupBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for dialog_cloud_anchors is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONISNOTENOUGH: {
          if ("layout/dialog_conis_not_enough_0".equals(tag)) {
            return new VipCoinDialogBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for dialog_conis_not_enough is invalid. Received: " + tag);
        }
        // dialog_connection_conflict at 78 builds RechargeDialogBinding2, while
        // dialog_recharge_coins at 99 builds RechargeDialogBinding.
        case  LAYOUT_DIALOGCONNECTIONCONFLICT: {
          if ("layout/dialog_connection_conflict_0".equals(tag)) {
            return new RechargeDialogBinding2(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for dialog_connection_conflict is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOUNTDOWN: {
          if ("layout/dialog_count_down_0".equals(tag)) {
            return new GemPurchaseBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for dialog_count_down is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDELETECONFIRM: {
          if ("layout/dialog_delete_confirm_0".equals(tag)) {
            return new ConfirmDialogBinding5(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for dialog_delete_confirm is invalid. Received: " + tag);
        }
        // From here the cases run 82, 83, 96, 97, 81, 84 and then upward; the order differs from
        // the numeric order, which is harmless because a switch selects by value, and every number
        // from 81 to 100 still has exactly one case.
        case  LAYOUT_DIALOGLEARNMORE: {
          if ("layout/dialog_learn_more_0".equals(tag)) {
            return new LearnMoreBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for dialog_learn_more is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLIKE: {
          if ("layout/dialog_like_0".equals(tag)) {
            return new CallInviteBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for dialog_like is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPRIVATECHAT: {
          if ("layout/dialog_private_chat_0".equals(tag)) {
            return new DialogPrivateChatBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for dialog_private_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPRIVATECHATREJECT: {
          if ("layout/dialog_private_chat_reject_0".equals(tag)) {
            return new DialogPrivateChatRejectBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for dialog_private_chat_reject is invalid. Received: " + tag);
        }
        // Number 81, placed after 96 and 97 rather than before 82; it builds
        // DialogFacebookMigrateBinding.
        case  LAYOUT_DIALOGFACEBOOKMIGRATE: {
          if ("layout/dialog_facebook_migrate_0".equals(tag)) {
            return new DialogFacebookMigrateBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for dialog_facebook_migrate is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLIKEPAGE: {
          if ("layout/dialog_like_page_0".equals(tag)) {
            return new TextPairBinding3(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for dialog_like_page is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLIVERECHARGE: {
          if ("layout/dialog_live_recharge_0".equals(tag)) {
            return new LearnMoreDialogBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for dialog_live_recharge is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOGINREMINDER: {
          if ("layout/dialog_login_reminder_0".equals(tag)) {
            return new LoginBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for dialog_login_reminder is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOGOUTREMINDER: {
          if ("layout/dialog_logout_reminder_0".equals(tag)) {
            return new ConfirmDialogBinding2(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for dialog_logout_reminder is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMANAGERMESSAGESUCCESS: {
          if ("layout/dialog_manager_message_success_0".equals(tag)) {
            return new MessageDialogBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for dialog_manager_message_success is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMIGRATESUCCESS: {
          if ("layout/dialog_migrate_success_0".equals(tag)) {
            return new DialogBinding3(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for dialog_migrate_success is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMISSCALLTIP: {
          if ("layout/dialog_miss_call_tip_0".equals(tag)) {
            return new AnchorDialogBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for dialog_miss_call_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPAYERROR: {
          if ("layout/dialog_pay_error_0".equals(tag)) {
            return new ConfirmCancelBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for dialog_pay_error is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPAYMENTPENDING: {
          if ("layout/dialog_payment_pending_0".equals(tag)) {
            return new PurchaseStatusBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for dialog_payment_pending is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPAYMENTSUCCESS: {
          if ("layout/dialog_payment_success_0".equals(tag)) {
            return new ButtonDialogBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for dialog_payment_success is invalid. Received: " + tag);
        }
        // dialog_payment_success2 at 94 builds PayResultBinding, while dialog_payment_success at
        // 93 builds ButtonDialogBinding; the digit in the layout name is matched literally inside
        // the tag.
        case  LAYOUT_DIALOGPAYMENTSUCCESS2: {
          if ("layout/dialog_payment_success2_0".equals(tag)) {
            return new PayResultBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for dialog_payment_success2 is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPERMISSIONREQUIREMENT: {
          if ("layout/dialog_permission_requirement_0".equals(tag)) {
            return new DialogButtonsBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for dialog_permission_requirement is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPROGRESS: {
          if ("layout/dialog_progress_0".equals(tag)) {
            return new ProgressShadowBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for dialog_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRECHARGECOINS: {
          if ("layout/dialog_recharge_coins_0".equals(tag)) {
            return new RechargeDialogBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for dialog_recharge_coins is invalid. Received: " + tag);
        }
        // Number 100 is the last case in this switch; (100 - 1) / 50 = 1 is an index for which no
        // helper is called, so this case cannot be moved out of here.
        case  LAYOUT_DIALOGREGION: {
          if ("layout/dialog_region_0".equals(tag)) {
            return new BottomSheetListBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for dialog_region is invalid. Received: " + tag);
        }
      }
      // layouts above 100 are handled in groups of 50 by the helpers above
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Integer division maps 101 to 150 to 2, 151 to 200 to 3, 201 to 250 to 4 and 251 to 300 to
      // 5. For example fragment_messages is 139, and (139 - 1) / 50 = 138 / 50 = 2 sends it to
      // getDataBinder101To150. Subtracting 1 first keeps each multiple of 50 with the numbers
      // below it: 150 gives 149 / 50 = 2, not 3.
      if (methodIndex == 2) {
        return getDataBinder101To150(bindingComponent, view, localizedLayoutId, tag);
      }
      // Index 3 covers 151 to 200; item_text at 186 gives 185 / 50 = 3.
      if (methodIndex == 3) {
        return getDataBinder151To200(bindingComponent, view, localizedLayoutId, tag);
      }
      // Index 4 covers 201 to 250; toast at 231 gives 230 / 50 = 4.
      if (methodIndex == 4) {
        return getDataBinder201To250(bindingComponent, view, localizedLayoutId, tag);
      }
      // Index 5 covers 251 to 300; the highest stored number, 289, gives 288 / 50 = 5, so the two
      // location layouts reach getDataBinder251To287 along with 251 to 287.
      if (methodIndex == 5) {
        return getDataBinder251To287(bindingComponent, view, localizedLayoutId, tag);
      }
    }
    // Reached when layoutIds has no entry for the id. A positive number would also end here if it
    // matched neither the switch nor a helper index, for example one registered above 300 without
    // a helper, so such a number would come back as null.
    return null;
  }

  /**
   * Variant for a binding that spans several root views. It returns null for an empty array, for
   * ids not in layoutIds, and, after the tag check, for ids that are registered; the only other
   * outcome is the RuntimeException when the first view has no tag. No branch builds a binding
   * from an array.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // The length check must come before views[0] is read; without it an empty array would throw
    // ArrayIndexOutOfBoundsException instead of returning null. A null array is not checked and
    // fails with NullPointerException on the length access.
    if(views.length == 0) {
      return null;
    }
    // Same translation as in the single-view overload; 0 again means the id belongs to another
    // module, and the tag check is skipped.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; tags of views[1] onward are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Variable id to variable name, for the ids the bindings of this module use.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id without an entry, so ids such as 1, 3 or 62 yield
    // null rather than a name; only the 33 ids put in InnerBrLookup resolve. Reading sKeys
    // initializes InnerBrLookup on first use, which fills the table before get runs.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Reverse of the tag check in getDataBinder: given a root tag string, returns the R.layout id it
   * stands for, or 0 when the tag is null or unknown. For instance "layout/toast_0" gives
   * R.layout.toast, while "layout/toast_1" or "toast_0" give 0 because a key must match the whole
   * string.
   */
  @Override
  public final int getLayoutId(String tag) {
    // A null tag returns 0 before the map is touched. HashMap would accept a null key in get, but
    // none is stored, so this branch spares the lookup without changing the answer.
    if (tag == null) {
      return 0;
    }
    // Reading InnerLayoutIdLookup.sKeys initializes that nested class if nothing has touched it
    // before, so its 290-entry table is built on first use rather than when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null test; unboxing a missing entry directly would
    // throw NullPointerException. A valid Android resource id is never 0, so 0 is free to mean "no
    // such tag".
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holds the variable-id to name table behind convertBrIdToString. As a private nested class it
   * is initialized only when convertBrIdToString first reads sKeys, not when the outer class
   * loads.
   */
  private static class InnerBrLookup {
    /**
     * 33 is both the starting capacity and the exact number of puts below. Keys run from 0 to 61
     * with gaps, and SparseArray stores only the keys present, in sorted order, without boxing
     * them.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(33);

    static {
      // Id 0 maps to "_all", the name the data-binding library gives its variable id 0; since
      // SparseArray keys are unique, no other name in this table can share id 0.
      sKeys.put(0, "_all");
      // Several names are stored under two ids: "loading" at 2 and 26, "activity" at 15 and 20,
      // "selected" at 28 and 51, "item" at 32 and 38, and "user" at 40 and 60. The table goes from
      // id to name only, so both ids of a pair convert to the same string, and a name cannot be
      // turned back into a single id from it.
      sKeys.put(2, "loading");
      sKeys.put(5, "leftLabel");
      sKeys.put(8, "caption");
      sKeys.put(12, "subtitle");
      sKeys.put(15, "activity");
      sKeys.put(19, "matchModel");
      sKeys.put(20, "activity");
      sKeys.put(21, "showProgress");
      sKeys.put(22, "showEmpty");
      sKeys.put(23, "country");
      sKeys.put(26, "loading");
      sKeys.put(27, "expanded");
      sKeys.put(28, "selected");
      sKeys.put(29, "refreshing");
      sKeys.put(30, "visible");
      sKeys.put(31, "recording");
      sKeys.put(32, "item");
      sKeys.put(37, "text");
      sKeys.put(38, "item");
      sKeys.put(39, "message");
      sKeys.put(40, "user");
      sKeys.put(42, "name");
      sKeys.put(43, "error");
      sKeys.put(44, "rightLabel");
      sKeys.put(45, "clickListener");
      sKeys.put(47, "viewModel");
      sKeys.put(51, "selected");
      sKeys.put(52, "progress");
      sKeys.put(58, "titleText");
      sKeys.put(59, "imageUrl");
      sKeys.put(60, "user");
      sKeys.put(61, "nickname");
    }
  }

  /**
   * Tag-to-layout table behind getLayoutId. Unlike InnerBrLookup it is public, so other code can
   * read it directly, and reading it from anywhere triggers its initialization. Its keys have the
   * same form as the strings the getDataBinder cases compare against: folder prefix, layout name
   * and _0 suffix.
   */
  public static final class InnerLayoutIdLookup {
    /**
     * 290 entries are put: one per registered layout plus the second view_trumpet_queue tag. The
     * constructor argument is a starting capacity, and HashMap resizes once the entries pass its
     * load-factor limit, so the count does not have to match it.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(288);

    static {
      // Each entry pairs the full tag string with its R.layout id. Lookups compare keys by
      // hashCode and then equals, so every character, including the folder prefix and the _0
      // suffix, must match.
      sKeys.put("layout/activity_about_us_0", com.parau.pro.videochat.R.layout.activity_about_us);
      sKeys.put("layout/activity_activity_page_0", com.parau.pro.videochat.R.layout.activity_activity_page);
      sKeys.put("layout/activity_base_fragment_0", com.parau.pro.videochat.R.layout.activity_base_fragment);
      sKeys.put("layout/activity_complete_profile_0", com.parau.pro.videochat.R.layout.activity_complete_profile);
      sKeys.put("layout/activity_contact_us_0", com.parau.pro.videochat.R.layout.activity_contact_us);
      sKeys.put("layout/activity_container_0", com.parau.pro.videochat.R.layout.activity_container);
      sKeys.put("layout/activity_delete_account_0", com.parau.pro.videochat.R.layout.activity_delete_account);
      sKeys.put("layout/activity_display_picture_0", com.parau.pro.videochat.R.layout.activity_display_picture);
      sKeys.put("layout/activity_guide_0", com.parau.pro.videochat.R.layout.activity_guide);
      sKeys.put("layout/activity_home_0", com.parau.pro.videochat.R.layout.activity_home);
      sKeys.put("layout/activity_language_edit_0", com.parau.pro.videochat.R.layout.activity_language_edit);
      sKeys.put("layout/activity_language_perference_0", com.parau.pro.videochat.R.layout.activity_language_perference);
      sKeys.put("layout/activity_like_shipment_0", com.parau.pro.videochat.R.layout.activity_like_shipment);
      sKeys.put("layout/activity_list_0", com.parau.pro.videochat.R.layout.activity_list);
      sKeys.put("layout/activity_live_0", com.parau.pro.videochat.R.layout.activity_live);
      sKeys.put("layout/activity_login_0", com.parau.pro.videochat.R.layout.activity_login);
      sKeys.put("layout/activity_message_chat_0", com.parau.pro.videochat.R.layout.activity_message_chat);
      sKeys.put("layout/activity_payment_history_0", com.parau.pro.videochat.R.layout.activity_payment_history);
      sKeys.put("layout/activity_result_page_0", com.parau.pro.videochat.R.layout.activity_result_page);
      sKeys.put("layout/activity_select_cities_0", com.parau.pro.videochat.R.layout.activity_select_cities);
      sKeys.put("layout/activity_select_country_0", com.parau.pro.videochat.R.layout.activity_select_country);
      sKeys.put("layout/activity_setting_0", com.parau.pro.videochat.R.layout.activity_setting);
      sKeys.put("layout/activity_splash_0", com.parau.pro.videochat.R.layout.activity_splash);
      sKeys.put("layout/activity_text_edit_0", com.parau.pro.videochat.R.layout.activity_text_edit);
      sKeys.put("layout/activity_transparent_actions_0", com.parau.pro.videochat.R.layout.activity_transparent_actions);
      sKeys.put("layout/activity_upi_layout_0", com.parau.pro.videochat.R.layout.activity_upi_layout);
      sKeys.put("layout/activity_video_history_0", com.parau.pro.videochat.R.layout.activity_video_history);
      sKeys.put("layout/activity_video_photo_0", com.parau.pro.videochat.R.layout.activity_video_photo);
      sKeys.put("layout/activity_web_container_0", com.parau.pro.videochat.R.layout.activity_web_container);
      sKeys.put("layout/anchor_online_layout_0", com.parau.pro.videochat.R.layout.anchor_online_layout);
      sKeys.put("layout/beauty_layout_0", com.parau.pro.videochat.R.layout.beauty_layout);
      sKeys.put("layout/bottom_select_dialog_0", com.parau.pro.videochat.R.layout.bottom_select_dialog);
      sKeys.put("layout/button_card_like_0", com.parau.pro.videochat.R.layout.button_card_like);
      sKeys.put("layout/camera_layout_0", com.parau.pro.videochat.R.layout.camera_layout);
      sKeys.put("layout/camera_preview_layout_0", com.parau.pro.videochat.R.layout.camera_preview_layout);
      sKeys.put("layout/chat_item_receiver_askfor_gift_pic_0", com.parau.pro.videochat.R.layout.chat_item_receiver_askfor_gift_pic);
      sKeys.put("layout/chat_item_receiver_chat_invite_0", com.parau.pro.videochat.R.layout.chat_item_receiver_chat_invite);
      sKeys.put("layout/chat_item_receiver_demand_gift_0", com.parau.pro.videochat.R.layout.chat_item_receiver_demand_gift);
      sKeys.put("layout/chat_item_receiver_extra_text_0", com.parau.pro.videochat.R.layout.chat_item_receiver_extra_text);
      sKeys.put("layout/chat_item_receiver_gift_0", com.parau.pro.videochat.R.layout.chat_item_receiver_gift);
      sKeys.put("layout/chat_item_receiver_manager_0", com.parau.pro.videochat.R.layout.chat_item_receiver_manager);
      sKeys.put("layout/chat_item_receiver_match_text_0", com.parau.pro.videochat.R.layout.chat_item_receiver_match_text);
      sKeys.put("layout/chat_item_receiver_picture_0", com.parau.pro.videochat.R.layout.chat_item_receiver_picture);
      sKeys.put("layout/chat_item_receiver_sticker_0", com.parau.pro.videochat.R.layout.chat_item_receiver_sticker);
      sKeys.put("layout/chat_item_receiver_story_qa_0", com.parau.pro.videochat.R.layout.chat_item_receiver_story_qa);
      sKeys.put("layout/chat_item_receiver_text_0", com.parau.pro.videochat.R.layout.chat_item_receiver_text);
      sKeys.put("layout/chat_item_receiver_video_0", com.parau.pro.videochat.R.layout.chat_item_receiver_video);
      sKeys.put("layout/chat_item_receiver_video_call_0", com.parau.pro.videochat.R.layout.chat_item_receiver_video_call);
      sKeys.put("layout/chat_item_receiver_voice_0", com.parau.pro.videochat.R.layout.chat_item_receiver_voice);
      sKeys.put("layout/chat_item_send_gift_0", com.parau.pro.videochat.R.layout.chat_item_send_gift);
      sKeys.put("layout/chat_item_send_picture_0", com.parau.pro.videochat.R.layout.chat_item_send_picture);
      sKeys.put("layout/chat_item_send_sticker_0", com.parau.pro.videochat.R.layout.chat_item_send_sticker);
      sKeys.put("layout/chat_item_send_text_0", com.parau.pro.videochat.R.layout.chat_item_send_text);
      sKeys.put("layout/chat_item_send_video_0", com.parau.pro.videochat.R.layout.chat_item_send_video);
      sKeys.put("layout/chat_item_send_video_call_0", com.parau.pro.videochat.R.layout.chat_item_send_video_call);
      sKeys.put("layout/chat_item_send_voice_0", com.parau.pro.videochat.R.layout.chat_item_send_voice);
      sKeys.put("layout/coin_store_item_layout_0", com.parau.pro.videochat.R.layout.coin_store_item_layout);
      sKeys.put("layout/coin_store_layout_0", com.parau.pro.videochat.R.layout.coin_store_layout);
      sKeys.put("layout/consume_free_message_remain_dialog_0", com.parau.pro.videochat.R.layout.consume_free_message_remain_dialog);
      sKeys.put("layout/consume_free_message_remain_item_0", com.parau.pro.videochat.R.layout.consume_free_message_remain_item);
      sKeys.put("layout/custom_toolbar_view_0", com.parau.pro.videochat.R.layout.custom_toolbar_view);
      sKeys.put("layout/dialog_account_info_0", com.parau.pro.videochat.R.layout.dialog_account_info);
      sKeys.put("layout/dialog_account_login_0", com.parau.pro.videochat.R.layout.dialog_account_login);
      sKeys.put("layout/dialog_activity_message_0", com.parau.pro.videochat.R.layout.dialog_activity_message);
      sKeys.put("layout/dialog_age_restriction_0", com.parau.pro.videochat.R.layout.dialog_age_restriction);
      sKeys.put("layout/dialog_anchor_bottom_0", com.parau.pro.videochat.R.layout.dialog_anchor_bottom);
      sKeys.put("layout/dialog_balance_not_enough_0", com.parau.pro.videochat.R.layout.dialog_balance_not_enough);
      sKeys.put("layout/dialog_base_0", com.parau.pro.videochat.R.layout.dialog_base);
      sKeys.put("layout/dialog_billing_progress_0", com.parau.pro.videochat.R.layout.dialog_billing_progress);
      sKeys.put("layout/dialog_block_0", com.parau.pro.videochat.R.layout.dialog_block);
      sKeys.put("layout/dialog_bottom_0", com.parau.pro.videochat.R.layout.dialog_bottom);
      sKeys.put("layout/dialog_btn_layout_0", com.parau.pro.videochat.R.layout.dialog_btn_layout);
      sKeys.put("layout/dialog_camera_permission_0", com.parau.pro.videochat.R.layout.dialog_camera_permission);
      sKeys.put("layout/dialog_cancel_deletion_0", com.parau.pro.videochat.R.layout.dialog_cancel_deletion);
      sKeys.put("layout/dialog_choose_payment_result_0", com.parau.pro.videochat.R.layout.dialog_choose_payment_result);
      sKeys.put("layout/dialog_cloud_anchors_0", com.parau.pro.videochat.R.layout.dialog_cloud_anchors);
      sKeys.put("layout/dialog_conis_not_enough_0", com.parau.pro.videochat.R.layout.dialog_conis_not_enough);
      sKeys.put("layout/dialog_connection_conflict_0", com.parau.pro.videochat.R.layout.dialog_connection_conflict);
      sKeys.put("layout/dialog_count_down_0", com.parau.pro.videochat.R.layout.dialog_count_down);
      sKeys.put("layout/dialog_delete_confirm_0", com.parau.pro.videochat.R.layout.dialog_delete_confirm);
      sKeys.put("layout/dialog_facebook_migrate_0", com.parau.pro.videochat.R.layout.dialog_facebook_migrate);
      sKeys.put("layout/dialog_learn_more_0", com.parau.pro.videochat.R.layout.dialog_learn_more);
      sKeys.put("layout/dialog_like_0", com.parau.pro.videochat.R.layout.dialog_like);
      sKeys.put("layout/dialog_like_page_0", com.parau.pro.videochat.R.layout.dialog_like_page);
      sKeys.put("layout/dialog_live_recharge_0", com.parau.pro.videochat.R.layout.dialog_live_recharge);
      sKeys.put("layout/dialog_login_reminder_0", com.parau.pro.videochat.R.layout.dialog_login_reminder);
      sKeys.put("layout/dialog_logout_reminder_0", com.parau.pro.videochat.R.layout.dialog_logout_reminder);
      sKeys.put("layout/dialog_manager_message_success_0", com.parau.pro.videochat.R.layout.dialog_manager_message_success);
      sKeys.put("layout/dialog_migrate_success_0", com.parau.pro.videochat.R.layout.dialog_migrate_success);
      sKeys.put("layout/dialog_miss_call_tip_0", com.parau.pro.videochat.R.layout.dialog_miss_call_tip);
      sKeys.put("layout/dialog_pay_error_0", com.parau.pro.videochat.R.layout.dialog_pay_error);
      sKeys.put("layout/dialog_payment_pending_0", com.parau.pro.videochat.R.layout.dialog_payment_pending);
      sKeys.put("layout/dialog_payment_success_0", com.parau.pro.videochat.R.layout.dialog_payment_success);
      sKeys.put("layout/dialog_payment_success2_0", com.parau.pro.videochat.R.layout.dialog_payment_success2);
      sKeys.put("layout/dialog_permission_requirement_0", com.parau.pro.videochat.R.layout.dialog_permission_requirement);
      sKeys.put("layout/dialog_private_chat_0", com.parau.pro.videochat.R.layout.dialog_private_chat);
      sKeys.put("layout/dialog_private_chat_reject_0", com.parau.pro.videochat.R.layout.dialog_private_chat_reject);
      sKeys.put("layout/dialog_progress_0", com.parau.pro.videochat.R.layout.dialog_progress);
      sKeys.put("layout/dialog_recharge_coins_0", com.parau.pro.videochat.R.layout.dialog_recharge_coins);
      sKeys.put("layout/dialog_region_0", com.parau.pro.videochat.R.layout.dialog_region);
      sKeys.put("layout/dialog_reminder_0", com.parau.pro.videochat.R.layout.dialog_reminder);
      sKeys.put("layout/dialog_reminder_white_0", com.parau.pro.videochat.R.layout.dialog_reminder_white);
      sKeys.put("layout/dialog_report_0", com.parau.pro.videochat.R.layout.dialog_report);
      sKeys.put("layout/dialog_request_notify_0", com.parau.pro.videochat.R.layout.dialog_request_notify);
      sKeys.put("layout/dialog_retry_0", com.parau.pro.videochat.R.layout.dialog_retry);
      sKeys.put("layout/dialog_send_gift_for_unlock_0", com.parau.pro.videochat.R.layout.dialog_send_gift_for_unlock);
      sKeys.put("layout/dialog_share_0", com.parau.pro.videochat.R.layout.dialog_share);
      sKeys.put("layout/dialog_skip_0", com.parau.pro.videochat.R.layout.dialog_skip);
      sKeys.put("layout/dialog_star_info_0", com.parau.pro.videochat.R.layout.dialog_star_info);
      sKeys.put("layout/dialog_story_line_question_0", com.parau.pro.videochat.R.layout.dialog_story_line_question);
      sKeys.put("layout/dialog_tip_create_account_0", com.parau.pro.videochat.R.layout.dialog_tip_create_account);
      sKeys.put("layout/dialog_unblock_0", com.parau.pro.videochat.R.layout.dialog_unblock);
      sKeys.put("layout/dialog_video_chat_close_0", com.parau.pro.videochat.R.layout.dialog_video_chat_close);
      sKeys.put("layout/discover_layout_0", com.parau.pro.videochat.R.layout.discover_layout);
      sKeys.put("layout/exit_fill_user_dialog_0", com.parau.pro.videochat.R.layout.exit_fill_user_dialog);
      sKeys.put("layout/fix_image_item_0", com.parau.pro.videochat.R.layout.fix_image_item);
      sKeys.put("layout/fragment_activity_container_0", com.parau.pro.videochat.R.layout.fragment_activity_container);
      sKeys.put("layout/fragment_anchor_video_0", com.parau.pro.videochat.R.layout.fragment_anchor_video);
      sKeys.put("layout/fragment_anchor_wait_mode_layout_0", com.parau.pro.videochat.R.layout.fragment_anchor_wait_mode_layout);
      sKeys.put("layout/fragment_buy_coin_0", com.parau.pro.videochat.R.layout.fragment_buy_coin);
      sKeys.put("layout/fragment_complete_profile_0", com.parau.pro.videochat.R.layout.fragment_complete_profile);
      sKeys.put("layout/fragment_connecting_0", com.parau.pro.videochat.R.layout.fragment_connecting);
      sKeys.put("layout/fragment_conversation_list_0", com.parau.pro.videochat.R.layout.fragment_conversation_list);
      sKeys.put("layout/fragment_delete_account_0", com.parau.pro.videochat.R.layout.fragment_delete_account);
      sKeys.put("layout/fragment_fake_ring_connecting_0", com.parau.pro.videochat.R.layout.fragment_fake_ring_connecting);
      sKeys.put("layout/fragment_friend_recommend_dialog_0", com.parau.pro.videochat.R.layout.fragment_friend_recommend_dialog);
      sKeys.put("layout/fragment_general_dialog_0", com.parau.pro.videochat.R.layout.fragment_general_dialog);
      sKeys.put("layout/fragment_gift_0", com.parau.pro.videochat.R.layout.fragment_gift);
      sKeys.put("layout/fragment_illegal_name_0", com.parau.pro.videochat.R.layout.fragment_illegal_name);
      sKeys.put("layout/fragment_image_0", com.parau.pro.videochat.R.layout.fragment_image);
      sKeys.put("layout/fragment_language_preference_dialog_0", com.parau.pro.videochat.R.layout.fragment_language_preference_dialog);
      sKeys.put("layout/fragment_like_0", com.parau.pro.videochat.R.layout.fragment_like);
      sKeys.put("layout/fragment_live_0", com.parau.pro.videochat.R.layout.fragment_live);
      sKeys.put("layout/fragment_maintanance_dialog_0", com.parau.pro.videochat.R.layout.fragment_maintanance_dialog);
      sKeys.put("layout/fragment_maintanance_prepare_dialog_0", com.parau.pro.videochat.R.layout.fragment_maintanance_prepare_dialog);
      sKeys.put("layout/fragment_message_anchor_0", com.parau.pro.videochat.R.layout.fragment_message_anchor);
      sKeys.put("layout/fragment_message_content_0", com.parau.pro.videochat.R.layout.fragment_message_content);
      sKeys.put("layout/fragment_message_gift_dialog_0", com.parau.pro.videochat.R.layout.fragment_message_gift_dialog);
      sKeys.put("layout/fragment_messages_0", com.parau.pro.videochat.R.layout.fragment_messages);
      sKeys.put("layout/fragment_permission_dialog_0", com.parau.pro.videochat.R.layout.fragment_permission_dialog);
      sKeys.put("layout/fragment_permission_settings_dialog_0", com.parau.pro.videochat.R.layout.fragment_permission_settings_dialog);
      sKeys.put("layout/fragment_phone_bind_dialog_0", com.parau.pro.videochat.R.layout.fragment_phone_bind_dialog);
      sKeys.put("layout/fragment_same_city_0", com.parau.pro.videochat.R.layout.fragment_same_city);
      sKeys.put("layout/fragment_show_0", com.parau.pro.videochat.R.layout.fragment_show);
      sKeys.put("layout/fragment_sticker_0", com.parau.pro.videochat.R.layout.fragment_sticker);
      sKeys.put("layout/fragment_term_of_service_dialog_0", com.parau.pro.videochat.R.layout.fragment_term_of_service_dialog);
      sKeys.put("layout/fragment_unlock_message_0", com.parau.pro.videochat.R.layout.fragment_unlock_message);
      sKeys.put("layout/fragment_user_detail_0", com.parau.pro.videochat.R.layout.fragment_user_detail);
      sKeys.put("layout/fragment_user_edit_0", com.parau.pro.videochat.R.layout.fragment_user_edit);
      sKeys.put("layout/fragment_video_history_0", com.parau.pro.videochat.R.layout.fragment_video_history);
      sKeys.put("layout/fragment_viewpager_0", com.parau.pro.videochat.R.layout.fragment_viewpager);
      sKeys.put("layout/fragment_vip_sub_0", com.parau.pro.videochat.R.layout.fragment_vip_sub);
      sKeys.put("layout/fragment_waiting_0", com.parau.pro.videochat.R.layout.fragment_waiting);
      sKeys.put("layout/fragment_web_inner_0", com.parau.pro.videochat.R.layout.fragment_web_inner);
      sKeys.put("layout/free_evaluate_dialog_layout_0", com.parau.pro.videochat.R.layout.free_evaluate_dialog_layout);
      sKeys.put("layout/free_invite_message_item_0", com.parau.pro.videochat.R.layout.free_invite_message_item);
      sKeys.put("layout/gems_new_item_layout_0", com.parau.pro.videochat.R.layout.gems_new_item_layout);
      sKeys.put("layout/header_upload_photo_0", com.parau.pro.videochat.R.layout.header_upload_photo);
      sKeys.put("layout/image_crop_layout_0", com.parau.pro.videochat.R.layout.image_crop_layout);
      sKeys.put("layout/invoke_item_layout_0", com.parau.pro.videochat.R.layout.invoke_item_layout);
      sKeys.put("layout/item_about_us_view_0", com.parau.pro.videochat.R.layout.item_about_us_view);
      sKeys.put("layout/item_all_history_0", com.parau.pro.videochat.R.layout.item_all_history);
      sKeys.put("layout/item_anchor_0", com.parau.pro.videochat.R.layout.item_anchor);
      sKeys.put("layout/item_blocked_user_0", com.parau.pro.videochat.R.layout.item_blocked_user);
      sKeys.put("layout/item_chat_footer_0", com.parau.pro.videochat.R.layout.item_chat_footer);
      sKeys.put("layout/item_chat_header_0", com.parau.pro.videochat.R.layout.item_chat_header);
      sKeys.put("layout/item_conversation_0", com.parau.pro.videochat.R.layout.item_conversation);
      sKeys.put("layout/item_gift_0", com.parau.pro.videochat.R.layout.item_gift);
      sKeys.put("layout/item_language_status_0", com.parau.pro.videochat.R.layout.item_language_status);
      sKeys.put("layout/item_like_0", com.parau.pro.videochat.R.layout.item_like);
      sKeys.put("layout/item_like_action_0", com.parau.pro.videochat.R.layout.item_like_action);
      sKeys.put("layout/item_like_action_msg_0", com.parau.pro.videochat.R.layout.item_like_action_msg);
      sKeys.put("layout/item_message_divice_0", com.parau.pro.videochat.R.layout.item_message_divice);
      sKeys.put("layout/item_message_load_0", com.parau.pro.videochat.R.layout.item_message_load);
      sKeys.put("layout/item_message_vcard_0", com.parau.pro.videochat.R.layout.item_message_vcard);
      sKeys.put("layout/item_mine_0", com.parau.pro.videochat.R.layout.item_mine);
      sKeys.put("layout/item_permission_status_0", com.parau.pro.videochat.R.layout.item_permission_status);
      sKeys.put("layout/item_phone_binding_0", com.parau.pro.videochat.R.layout.item_phone_binding);
      sKeys.put("layout/item_radio_0", com.parau.pro.videochat.R.layout.item_radio);
      sKeys.put("layout/item_received_gift_0", com.parau.pro.videochat.R.layout.item_received_gift);
      sKeys.put("layout/item_recharge_support_0", com.parau.pro.videochat.R.layout.item_recharge_support);
      sKeys.put("layout/item_region_0", com.parau.pro.videochat.R.layout.item_region);
      sKeys.put("layout/item_select_country_0", com.parau.pro.videochat.R.layout.item_select_country);
      sKeys.put("layout/item_setting_view_0", com.parau.pro.videochat.R.layout.item_setting_view);
      sKeys.put("layout/item_sticker_image_0", com.parau.pro.videochat.R.layout.item_sticker_image);
      sKeys.put("layout/item_text_0", com.parau.pro.videochat.R.layout.item_text);
      sKeys.put("layout/item_user_banner_0", com.parau.pro.videochat.R.layout.item_user_banner);
      sKeys.put("layout/item_video_history_0", com.parau.pro.videochat.R.layout.item_video_history);
      sKeys.put("layout/item_web_jump_0", com.parau.pro.videochat.R.layout.item_web_jump);
      sKeys.put("layout/item_windows_0", com.parau.pro.videochat.R.layout.item_windows);
      sKeys.put("layout/json_progress_layout_0", com.parau.pro.videochat.R.layout.json_progress_layout);
      sKeys.put("layout/layout_anchor_video_locked_0", com.parau.pro.videochat.R.layout.layout_anchor_video_locked);
      sKeys.put("layout/layout_billing_progress_0", com.parau.pro.videochat.R.layout.layout_billing_progress);
      sKeys.put("layout/layout_card_cover_0", com.parau.pro.videochat.R.layout.layout_card_cover);
      sKeys.put("layout/layout_create_order_failed_0", com.parau.pro.videochat.R.layout.layout_create_order_failed);
      sKeys.put("layout/layout_emoji_unlock_0", com.parau.pro.videochat.R.layout.layout_emoji_unlock);
      sKeys.put("layout/layout_empty_data_0", com.parau.pro.videochat.R.layout.layout_empty_data);
      sKeys.put("layout/layout_images_0", com.parau.pro.videochat.R.layout.layout_images);
      sKeys.put("layout/layout_item_report_0", com.parau.pro.videochat.R.layout.layout_item_report);
      sKeys.put("layout/layout_main_entry_first_show_0", com.parau.pro.videochat.R.layout.layout_main_entry_first_show);
      sKeys.put("layout/layout_main_entry_icon_0", com.parau.pro.videochat.R.layout.layout_main_entry_icon);
      sKeys.put("layout/layout_message_chat_entry_icon_0", com.parau.pro.videochat.R.layout.layout_message_chat_entry_icon);
      sKeys.put("layout/layout_message_gift_0", com.parau.pro.videochat.R.layout.layout_message_gift);
      sKeys.put("layout/layout_one_empty_0", com.parau.pro.videochat.R.layout.layout_one_empty);
      sKeys.put("layout/layout_show_notice_0", com.parau.pro.videochat.R.layout.layout_show_notice);
      sKeys.put("layout/layout_show_support_0", com.parau.pro.videochat.R.layout.layout_show_support);
      sKeys.put("layout/layout_video_chat_entry_icon_0", com.parau.pro.videochat.R.layout.layout_video_chat_entry_icon);
      sKeys.put("layout/learn_more_content_0", com.parau.pro.videochat.R.layout.learn_more_content);
      sKeys.put("layout/learn_more_content_no_title_0", com.parau.pro.videochat.R.layout.learn_more_content_no_title);
      sKeys.put("layout/loading_0", com.parau.pro.videochat.R.layout.loading);
      sKeys.put("layout/loading_layout_0", com.parau.pro.videochat.R.layout.loading_layout);
      sKeys.put("layout/match_head_view_layout_0", com.parau.pro.videochat.R.layout.match_head_view_layout);
      sKeys.put("layout/match_progress_0", com.parau.pro.videochat.R.layout.match_progress);
      sKeys.put("layout/message_sku_item_0", com.parau.pro.videochat.R.layout.message_sku_item);
      sKeys.put("layout/migrate_dialog_0", com.parau.pro.videochat.R.layout.migrate_dialog);
      sKeys.put("layout/mine_info_layout_0", com.parau.pro.videochat.R.layout.mine_info_layout);
      sKeys.put("layout/para_mine_item_layout_0", com.parau.pro.videochat.R.layout.para_mine_item_layout);
      sKeys.put("layout/para_mine_layout_0", com.parau.pro.videochat.R.layout.para_mine_layout);
      sKeys.put("layout/permission_layout_0", com.parau.pro.videochat.R.layout.permission_layout);
      sKeys.put("layout/pment_invoke_layout_0", com.parau.pro.videochat.R.layout.pment_invoke_layout);
      sKeys.put("layout/popwindow_delete_conversation_0", com.parau.pro.videochat.R.layout.popwindow_delete_conversation);
      sKeys.put("layout/popwindow_message_long_click_0", com.parau.pro.videochat.R.layout.popwindow_message_long_click);
      sKeys.put("layout/radio_group_profile_0", com.parau.pro.videochat.R.layout.radio_group_profile);
      sKeys.put("layout/rating_dialog_0", com.parau.pro.videochat.R.layout.rating_dialog);
      sKeys.put("layout/recommend_item_layout_0", com.parau.pro.videochat.R.layout.recommend_item_layout);
      sKeys.put("layout/select_p_fragment_0", com.parau.pro.videochat.R.layout.select_p_fragment);
      sKeys.put("layout/sticker_item_0", com.parau.pro.videochat.R.layout.sticker_item);
      sKeys.put("layout/sticker_layout_0", com.parau.pro.videochat.R.layout.sticker_layout);
      sKeys.put("layout/tab_sticker_0", com.parau.pro.videochat.R.layout.tab_sticker);
      sKeys.put("layout/tab_video_emoji_0", com.parau.pro.videochat.R.layout.tab_video_emoji);
      sKeys.put("layout/toast_0", com.parau.pro.videochat.R.layout.toast);
      sKeys.put("layout/toolbar_0", com.parau.pro.videochat.R.layout.toolbar);
      sKeys.put("layout/toolbar_detail_0", com.parau.pro.videochat.R.layout.toolbar_detail);
      sKeys.put("layout/upgrade_dialog_layout_0", com.parau.pro.videochat.R.layout.upgrade_dialog_layout);
      sKeys.put("layout/upi_item_select_layout_0", com.parau.pro.videochat.R.layout.upi_item_select_layout);
      sKeys.put("layout/upi_pay_fragment_0", com.parau.pro.videochat.R.layout.upi_pay_fragment);
      sKeys.put("layout/user_info_webview_layout_0", com.parau.pro.videochat.R.layout.user_info_webview_layout);
      sKeys.put("layout/video_beauty_0", com.parau.pro.videochat.R.layout.video_beauty);
      sKeys.put("layout/video_emoji_item_0", com.parau.pro.videochat.R.layout.video_emoji_item);
      sKeys.put("layout/video_emojis_0", com.parau.pro.videochat.R.layout.video_emojis);
      sKeys.put("layout/video_gifts_0", com.parau.pro.videochat.R.layout.video_gifts);
      sKeys.put("layout/video_message_input_0", com.parau.pro.videochat.R.layout.video_message_input);
      sKeys.put("layout/video_prop_item_0", com.parau.pro.videochat.R.layout.video_prop_item);
      sKeys.put("layout/video_received_emoji_item_view_0", com.parau.pro.videochat.R.layout.video_received_emoji_item_view);
      sKeys.put("layout/video_received_gift_item_view_0", com.parau.pro.videochat.R.layout.video_received_gift_item_view);
      sKeys.put("layout/video_received_text_item_view_0", com.parau.pro.videochat.R.layout.video_received_text_item_view);
      sKeys.put("layout/video_recharge_0", com.parau.pro.videochat.R.layout.video_recharge);
      sKeys.put("layout/video_sent_emoji_item_view_0", com.parau.pro.videochat.R.layout.video_sent_emoji_item_view);
      sKeys.put("layout/video_sent_gift_item_view_0", com.parau.pro.videochat.R.layout.video_sent_gift_item_view);
      sKeys.put("layout/video_sent_text_item_view_0", com.parau.pro.videochat.R.layout.video_sent_text_item_view);
      sKeys.put("layout/video_sticker_item_0", com.parau.pro.videochat.R.layout.video_sticker_item);
      sKeys.put("layout/video_vip_subscribe_item_view_0", com.parau.pro.videochat.R.layout.video_vip_subscribe_item_view);
      sKeys.put("layout/video_widgets_fragment_0", com.parau.pro.videochat.R.layout.video_widgets_fragment);
      sKeys.put("layout/view_activity_page_0", com.parau.pro.videochat.R.layout.view_activity_page);
      sKeys.put("layout/view_alarm_0", com.parau.pro.videochat.R.layout.view_alarm);
      sKeys.put("layout/view_album_0", com.parau.pro.videochat.R.layout.view_album);
      sKeys.put("layout/view_album_image_0", com.parau.pro.videochat.R.layout.view_album_image);
      sKeys.put("layout/view_album_item_0", com.parau.pro.videochat.R.layout.view_album_item);
      sKeys.put("layout/view_album_video_0", com.parau.pro.videochat.R.layout.view_album_video);
      sKeys.put("layout/view_anchor_splash_0", com.parau.pro.videochat.R.layout.view_anchor_splash);
      sKeys.put("layout/view_anchor_timer_0", com.parau.pro.videochat.R.layout.view_anchor_timer);
      sKeys.put("layout/view_chat_bar_0", com.parau.pro.videochat.R.layout.view_chat_bar);
      sKeys.put("layout/view_city_group_0", com.parau.pro.videochat.R.layout.view_city_group);
      sKeys.put("layout/view_count_down_0", com.parau.pro.videochat.R.layout.view_count_down);
      sKeys.put("layout/view_detail_video_0", com.parau.pro.videochat.R.layout.view_detail_video);
      sKeys.put("layout/view_empty_0", com.parau.pro.videochat.R.layout.view_empty);
      sKeys.put("layout/view_image_view_0", com.parau.pro.videochat.R.layout.view_image_view);
      sKeys.put("layout/view_item_cloud_anchor_0", com.parau.pro.videochat.R.layout.view_item_cloud_anchor);
      sKeys.put("layout/view_item_live_dialog_recharge_0", com.parau.pro.videochat.R.layout.view_item_live_dialog_recharge);
      sKeys.put("layout/view_like_ship_empty_0", com.parau.pro.videochat.R.layout.view_like_ship_empty);
      sKeys.put("layout/view_message_sticker_0", com.parau.pro.videochat.R.layout.view_message_sticker);
      sKeys.put("layout/view_received_gifts_0", com.parau.pro.videochat.R.layout.view_received_gifts);
      sKeys.put("layout/view_recorder_0", com.parau.pro.videochat.R.layout.view_recorder);
      sKeys.put("layout/view_recorder_wave_0", com.parau.pro.videochat.R.layout.view_recorder_wave);
      sKeys.put("layout/view_recycler_0", com.parau.pro.videochat.R.layout.view_recycler);
      sKeys.put("layout/view_refresh_0", com.parau.pro.videochat.R.layout.view_refresh);
      sKeys.put("layout/view_send_state_0", com.parau.pro.videochat.R.layout.view_send_state);
      sKeys.put("layout/view_translation_state_0", com.parau.pro.videochat.R.layout.view_translation_state);
      // Both view_trumpet_queue tags map to the same R.layout id. getLayoutId therefore returns
      // one id for either variant.
      sKeys.put("layout-tr/view_trumpet_queue_0", com.parau.pro.videochat.R.layout.view_trumpet_queue);
      sKeys.put("layout/view_trumpet_queue_0", com.parau.pro.videochat.R.layout.view_trumpet_queue);
      // Entries continue in the same alphabetical order as layoutIds; the order has no effect on
      // HashMap lookups.
      sKeys.put("layout/view_user_item_0", com.parau.pro.videochat.R.layout.view_user_item);
      sKeys.put("layout/view_user_item_hint_0", com.parau.pro.videochat.R.layout.view_user_item_hint);
      sKeys.put("layout/view_windows_0", com.parau.pro.videochat.R.layout.view_windows);
      sKeys.put("layout/vip_sub_new_item_layout_0", com.parau.pro.videochat.R.layout.vip_sub_new_item_layout);
      sKeys.put("layout/vip_top_pager_0", com.parau.pro.videochat.R.layout.vip_top_pager);
      sKeys.put("layout/warning_tip_0", com.parau.pro.videochat.R.layout.warning_tip);
      sKeys.put("layout/web_payment_layout_0", com.parau.pro.videochat.R.layout.web_payment_layout);
      sKeys.put("layout/webview_layout_0", com.parau.pro.videochat.R.layout.webview_layout);
      // The two location layouts come last here as in layoutIds, where they carry the numbers 288
      // and 289; their tags are the same strings that the cases in getDataBinder251To287 accept.
      sKeys.put("layout/layout_current_location_0", com.parau.pro.videochat.R.layout.layout_current_location);
      sKeys.put("layout/layout_location_preview_0", com.parau.pro.videochat.R.layout.layout_location_preview);
    }
  }
}
