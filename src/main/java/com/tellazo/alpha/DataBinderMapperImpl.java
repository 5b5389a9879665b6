/*
 * Connects Android layout resource ids to the binding classes that wrap views inflated from those
 * layouts, and connects tag strings back to resource ids. getDataBinder turns a resource id into a
 * dense internal id from 1 to 140 through INTERNAL_LAYOUT_ID_LOOKUP and insists that the root view
 * carries a tag. It then passes control to one of three switch methods, picked by (id - 1) / 50,
 * which compare the tag text and construct the matching binding. getLayoutId works in the other
 * direction through a string-keyed table that is built lazily in a nested class. The constants,
 * the lookup table, the switch cases and the tag table must change together whenever a layout is
 * added, renamed or removed.
 */
package com.tellazo.alpha;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tellazo.alpha.databinding.ActivityAboutBindingImpl;
import com.tellazo.alpha.databinding.ActivityAccountAndSafetyBindingImpl;
import com.tellazo.alpha.databinding.ActivityAdvertisementLockBindingImpl;
import com.tellazo.alpha.databinding.ActivityBindWechatBindingImpl;
import com.tellazo.alpha.databinding.ActivityBindpHoneBindingImpl;
import com.tellazo.alpha.databinding.ActivityCheckUserBindingImpl;
import com.tellazo.alpha.databinding.ActivityChineseWritingExperienceBindingImpl;
import com.tellazo.alpha.databinding.ActivityClassRankingBindingImpl;
import com.tellazo.alpha.databinding.ActivityConnectBluetoothBindingImpl;
import com.tellazo.alpha.databinding.ActivityConsummateInformationBindingImpl;
import com.tellazo.alpha.databinding.ActivityContactMeBindingImpl;
import com.tellazo.alpha.databinding.ActivityCouseIntroduceBindingImpl;
import com.tellazo.alpha.databinding.ActivityForgetPasswordBindingImpl;
import com.tellazo.alpha.databinding.ActivityFreeWritHomeBindingImpl;
import com.tellazo.alpha.databinding.ActivityHomeBindingImpl;
import com.tellazo.alpha.databinding.ActivityLoginBindingImpl;
import com.tellazo.alpha.databinding.ActivityMainBindingImpl;
import com.tellazo.alpha.databinding.ActivityMessageCenterBindingImpl;
import com.tellazo.alpha.databinding.ActivityModifyPhoneBindingImpl;
import com.tellazo.alpha.databinding.ActivityMyClassStudentAllReportBindingImpl;
import com.tellazo.alpha.databinding.ActivityMyClassStudentAssignmentBindingImpl;
import com.tellazo.alpha.databinding.ActivityMyClassStudentAssignmentShowBindingImpl;
import com.tellazo.alpha.databinding.ActivityMyClassStudentBindingImpl;
import com.tellazo.alpha.databinding.ActivityMyClassStudentEnterBindingImpl;
import com.tellazo.alpha.databinding.ActivityMyClassStudentOrderBindingImpl;
import com.tellazo.alpha.databinding.ActivityMyClassStudentRecordBindingImpl;
import com.tellazo.alpha.databinding.ActivityMyClassStudentReportBindingImpl;
import com.tellazo.alpha.databinding.ActivityMyClassStudentTaskBindingImpl;
import com.tellazo.alpha.databinding.ActivityMyClassTeacherAssignmentBindingImpl;
import com.tellazo.alpha.databinding.ActivityMyClassTeacherAssignmentListBindingImpl;
import com.tellazo.alpha.databinding.ActivityMyClassTeacherBindingImpl;
import com.tellazo.alpha.databinding.ActivityMyClassTeacherCorrectBindingImpl;
import com.tellazo.alpha.databinding.ActivityMyClassTeacherCreateBindingImpl;
import com.tellazo.alpha.databinding.ActivityMyClassTeacherWaitCorrectBindingImpl;
import com.tellazo.alpha.databinding.ActivityMyMessageListBindingImpl;
import com.tellazo.alpha.databinding.ActivityNetworkCheckBindingImpl;
import com.tellazo.alpha.databinding.ActivityOfflinePracticeBindingImpl;
import com.tellazo.alpha.databinding.ActivityOriginChineseCharactersBindingImpl;
import com.tellazo.alpha.databinding.ActivityOutlineBindingImpl;
import com.tellazo.alpha.databinding.ActivityPaintListBindingImpl;
import com.tellazo.alpha.databinding.ActivityPersonalCenterBindingImpl;
import com.tellazo.alpha.databinding.ActivityPictureSelectBindingImpl;
import com.tellazo.alpha.databinding.ActivityPracticeRecordBindingImpl;
import com.tellazo.alpha.databinding.ActivityQuestionBindingImpl;
import com.tellazo.alpha.databinding.ActivityReportShareBindingImpl;
import com.tellazo.alpha.databinding.ActivityReportShareNewBindingImpl;
import com.tellazo.alpha.databinding.ActivitySelectFontBindingImpl;
import com.tellazo.alpha.databinding.ActivitySelfTestDescriptionBindingImpl;
import com.tellazo.alpha.databinding.ActivitySelfTestDetailBindingImpl;
import com.tellazo.alpha.databinding.ActivitySettingBindingImpl;
import com.tellazo.alpha.databinding.ActivityShareWritingBindingImpl;
import com.tellazo.alpha.databinding.ActivitySpBindingImpl;
import com.tellazo.alpha.databinding.ActivityStageMainBindingImpl;
import com.tellazo.alpha.databinding.ActivityStageSelfTestReportBindingImpl;
import com.tellazo.alpha.databinding.ActivityStageTestDetailsBindingImpl;
import com.tellazo.alpha.databinding.ActivityStudyReportBindingImpl;
import com.tellazo.alpha.databinding.ActivityTeacherCorrectionWorkBindingImpl;
import com.tellazo.alpha.databinding.ActivityTestBindingImpl;
import com.tellazo.alpha.databinding.ActivityTodayTaskBindingImpl;
import com.tellazo.alpha.databinding.ActivityTodayTaskSettingsBindingImpl;
import com.tellazo.alpha.databinding.ActivityTrendDetailBindingImpl;
import com.tellazo.alpha.databinding.ActivityUseHelpBindingImpl;
import com.tellazo.alpha.databinding.ActivityUserAgreementBindingImpl;
import com.tellazo.alpha.databinding.ActivityVideoHelpBindingImpl;
import com.tellazo.alpha.databinding.ActivityVideoPlayBindingImpl;
import com.tellazo.alpha.databinding.ActivityWriteOutBindingImpl;
import com.tellazo.alpha.databinding.ActivityWritingBindingImpl;
import com.tellazo.alpha.databinding.ActivityWritingTipsGuideBindingImpl;
import com.tellazo.alpha.databinding.ActivityWritingTrackSynchronizationBindingImpl;
import com.tellazo.alpha.databinding.AdapterChangeScoreBindingImpl;
import com.tellazo.alpha.databinding.AdapterClassAssignmentListBindingImpl;
import com.tellazo.alpha.databinding.AdapterClassRankingBindingImpl;
import com.tellazo.alpha.databinding.AdapterClockRecordBindingImpl;
import com.tellazo.alpha.databinding.AdapterDateDialogWeekDaysBindingImpl;
import com.tellazo.alpha.databinding.AdapterDevViewBindingImpl;
import com.tellazo.alpha.databinding.AdapterExperienceBindingImpl;
import com.tellazo.alpha.databinding.AdapterHomeColumn2BindingImpl;
import com.tellazo.alpha.databinding.AdapterHomeColumnBindingImpl;
import com.tellazo.alpha.databinding.AdapterMarkCommentBindingImpl;
import com.tellazo.alpha.databinding.AdapterMyMessageListBindingImpl;
import com.tellazo.alpha.databinding.AdapterOfflinePracticeBindingImpl;
import com.tellazo.alpha.databinding.AdapterOriginChineseBgBindingImpl;
import com.tellazo.alpha.databinding.AdapterOriginChineseBindingImpl;
import com.tellazo.alpha.databinding.AdapterOriginChineseItemBindingImpl;
import com.tellazo.alpha.databinding.AdapterOriginChineseItemW1080BindingImpl;
import com.tellazo.alpha.databinding.AdapterOutlineColumnBindingImpl;
import com.tellazo.alpha.databinding.AdapterOutlineContentBindingImpl;
import com.tellazo.alpha.databinding.AdapterOutlineContentItemBindingImpl;
import com.tellazo.alpha.databinding.AdapterPaintListBindingImpl;
import com.tellazo.alpha.databinding.AdapterPracticeRecordBindingImpl;
import com.tellazo.alpha.databinding.AdapterSearchPaintListBindingImpl;
import com.tellazo.alpha.databinding.AdapterSelectDateWeekBindingImpl;
import com.tellazo.alpha.databinding.AdapterShareWorkWritingBindingImpl;
import com.tellazo.alpha.databinding.AdapterSquare4StudyReportBindingImpl;
import com.tellazo.alpha.databinding.AdapterSquareBindingImpl;
import com.tellazo.alpha.databinding.AdapterSquareFourBindingImpl;
import com.tellazo.alpha.databinding.AdapterSquareTwoBindingImpl;
import com.tellazo.alpha.databinding.AdapterStrengthenPracticeBindingImpl;
import com.tellazo.alpha.databinding.AdapterStudioGradeSelectBindingImpl;
import com.tellazo.alpha.databinding.AdapterSynthesizeCommentBindingImpl;
import com.tellazo.alpha.databinding.AdapterTaskSettingsColumnBindingImpl;
import com.tellazo.alpha.databinding.AdapterTaskSettingsColumnItemBindingImpl;
import com.tellazo.alpha.databinding.AdapterTaskSettingsContentBindingImpl;
import com.tellazo.alpha.databinding.AdapterTaskSettingsContentViewBindingImpl;
import com.tellazo.alpha.databinding.AdapterTeacherCorrectionWorkStudentListBindingImpl;
import com.tellazo.alpha.databinding.FragmentOutContentBindingImpl;
import com.tellazo.alpha.databinding.FragmentSelfTestDescription1BindingImpl;
import com.tellazo.alpha.databinding.FragmentSelfTestDescription2BindingImpl;
import com.tellazo.alpha.databinding.FragmentStudyDateBindingImpl;
import com.tellazo.alpha.databinding.FragmentWritingModel1BindingImpl;
import com.tellazo.alpha.databinding.FragmentWritingModel2BindingImpl;
import com.tellazo.alpha.databinding.FragmentWritingModel3BindingImpl;
import com.tellazo.alpha.databinding.FragmentWritingModel4BindingImpl;
import com.tellazo.alpha.databinding.FragmentWritingModel5BindingImpl;
import com.tellazo.alpha.databinding.FragmentWritingSynchronizationBindingImpl;
import com.tellazo.alpha.databinding.FragmentWritingTips1BindingImpl;
import com.tellazo.alpha.databinding.FragmentWritingTips2BindingImpl;
import com.tellazo.alpha.databinding.FragmentWritingTips3BindingImpl;
import com.tellazo.alpha.databinding.FragmentWritingTips4BindingImpl;
import com.tellazo.alpha.databinding.FragmentWritingTips5BindingImpl;
import com.tellazo.alpha.databinding.FragmentWritingTips6BindingImpl;
import com.tellazo.alpha.databinding.ItemBlueToothEquipmentBindingImpl;
import com.tellazo.alpha.databinding.ItemBottomRoundTipBindingImpl;
import com.tellazo.alpha.databinding.ItemBottomTipBindingImpl;
import com.tellazo.alpha.databinding.ItemDateChoiceBindingImpl;
import com.tellazo.alpha.databinding.ItemMyClassStudentAssignmentEnterBindingImpl;
import com.tellazo.alpha.databinding.ItemMyClassTeacherWaitCorrectBindingImpl;
import com.tellazo.alpha.databinding.ItemReportListBindingImpl;
import com.tellazo.alpha.databinding.ItemStageListTextViewBindingImpl;
import com.tellazo.alpha.databinding.ItemStageTestViewBindingImpl;
import com.tellazo.alpha.databinding.ItemVideoHelpListBindingImpl;
import com.tellazo.alpha.databinding.LayoutViewMyClassTeacherCorrectNoScoreBindingImpl;
import com.tellazo.alpha.databinding.LayoutViewMyClassTeacherCorrectScoreBindingImpl;
import com.tellazo.alpha.databinding.LayoutViewSquareItemBindingImpl;
import com.tellazo.alpha.databinding.LayoutViewSquareItemStreBindingImpl;
import com.tellazo.alpha.databinding.LayoutViewSquareItemStreW2BindingImpl;
import com.tellazo.alpha.databinding.LayoutViewSquareItemW4BindingImpl;
import com.tellazo.alpha.databinding.LayoutWriteTextFragmentBindingImpl;
import com.tellazo.alpha.databinding.LayoutWritingExperienceBindingImpl;
import com.tellazo.alpha.databinding.ViewBottomTipBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the androidx DataBinderMapper contract for this package's layouts. All state is
 * static, is filled once in static initializers and is only read afterwards, so instances hold
 * nothing of their own and any two instances answer alike. A null result means this mapper has no
 * binding for the layout it was given. An exception means the layout is known, but the view does
 * not carry the tag that layout expects. Callers can tell the two outcomes apart and should handle
 * both.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids begin at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold. getDataBinder reads 0 as "not one of ours", so no real layout may ever be given 0. Each
   * constant here must also appear as a value in the static block below and as a case label in
   * exactly one switch method.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYACCOUNTANDSAFETY = 2;

  private static final int LAYOUT_ACTIVITYADVERTISEMENTLOCK = 3;

  /**
   * The bind-phone constant is 5 and the bind-wechat constant below it is 4, so declaration order
   * and numeric order differ at this point. Only the numbers decide which switch method handles a
   * layout. Both values are under 51, so both layouts are built by internalGetViewDataBinding0.
   */
  private static final int LAYOUT_ACTIVITYBINDPHONE = 5;

  /**
   * Value 4 agrees with the static block, which registers activity_bind_wechat just before
   * activity_bindp_hone. The internal ids therefore still rise in the same order in which the
   * resources are registered.
   */
  private static final int LAYOUT_ACTIVITYBINDWECHAT = 4;

  private static final int LAYOUT_ACTIVITYCHECKUSER = 6;

  private static final int LAYOUT_ACTIVITYCHINESEWRITINGEXPERIENCE = 7;

  private static final int LAYOUT_ACTIVITYCLASSRANKING = 8;

  private static final int LAYOUT_ACTIVITYCONNECTBLUETOOTH = 9;

  private static final int LAYOUT_ACTIVITYCONSUMMATEINFORMATION = 10;

  private static final int LAYOUT_ACTIVITYCONTACTME = 11;

  private static final int LAYOUT_ACTIVITYCOUSEINTRODUCE = 12;

  private static final int LAYOUT_ACTIVITYFORGETPASSWORD = 13;

  private static final int LAYOUT_ACTIVITYFREEWRITHOME = 14;

  private static final int LAYOUT_ACTIVITYHOME = 15;

  private static final int LAYOUT_ACTIVITYLOGIN = 16;

  private static final int LAYOUT_ACTIVITYMAIN = 17;

  private static final int LAYOUT_ACTIVITYMESSAGECENTER = 18;

  private static final int LAYOUT_ACTIVITYMODIFYPHONE = 19;

  /**
   * The plain my-class-student layout is 20 and its longer-named relatives follow from 21. Their
   * tags differ only by a suffix, and the switch methods compare whole strings, so each of them
   * still needs its own case.
   */
  private static final int LAYOUT_ACTIVITYMYCLASSSTUDENT = 20;

  private static final int LAYOUT_ACTIVITYMYCLASSSTUDENTALLREPORT = 21;

  private static final int LAYOUT_ACTIVITYMYCLASSSTUDENTASSIGNMENT = 22;

  private static final int LAYOUT_ACTIVITYMYCLASSSTUDENTASSIGNMENTSHOW = 23;

  private static final int LAYOUT_ACTIVITYMYCLASSSTUDENTENTER = 24;

  private static final int LAYOUT_ACTIVITYMYCLASSSTUDENTORDER = 25;

  private static final int LAYOUT_ACTIVITYMYCLASSSTUDENTRECORD = 26;

  private static final int LAYOUT_ACTIVITYMYCLASSSTUDENTREPORT = 27;

  private static final int LAYOUT_ACTIVITYMYCLASSSTUDENTTASK = 28;

  private static final int LAYOUT_ACTIVITYMYCLASSTEACHER = 29;

  private static final int LAYOUT_ACTIVITYMYCLASSTEACHERASSIGNMENT = 30;

  private static final int LAYOUT_ACTIVITYMYCLASSTEACHERASSIGNMENTLIST = 31;

  private static final int LAYOUT_ACTIVITYMYCLASSTEACHERCORRECT = 32;

  private static final int LAYOUT_ACTIVITYMYCLASSTEACHERCREATE = 33;

  private static final int LAYOUT_ACTIVITYMYCLASSTEACHERWAITCORRECT = 34;

  private static final int LAYOUT_ACTIVITYMYMESSAGELIST = 35;

  private static final int LAYOUT_ACTIVITYNETWORKCHECK = 36;

  private static final int LAYOUT_ACTIVITYOFFLINEPRACTICE = 37;

  private static final int LAYOUT_ACTIVITYORIGINCHINESECHARACTERS = 38;

  private static final int LAYOUT_ACTIVITYOUTLINE = 39;

  private static final int LAYOUT_ACTIVITYPAINTLIST = 40;

  private static final int LAYOUT_ACTIVITYPERSONALCENTER = 41;

  private static final int LAYOUT_ACTIVITYPICTURESELECT = 42;

  private static final int LAYOUT_ACTIVITYPRACTICERECORD = 43;

  private static final int LAYOUT_ACTIVITYQUESTION = 44;

  private static final int LAYOUT_ACTIVITYREPORTSHARE = 45;

  private static final int LAYOUT_ACTIVITYREPORTSHARENEW = 46;

  private static final int LAYOUT_ACTIVITYSELECTFONT = 47;

  private static final int LAYOUT_ACTIVITYSELFTESTDESCRIPTION = 48;

  private static final int LAYOUT_ACTIVITYSELFTESTDETAIL = 49;

  /**
   * 50 is the last id in the first group: (50 - 1) / 50 = 0, which routes it to
   * internalGetViewDataBinding0. If this value became 51 while its case stayed where it is,
   * getDataBinder would route it to internalGetViewDataBinding1. No case would match there, and
   * null would come back.
   */
  private static final int LAYOUT_ACTIVITYSETTING = 50;

  /**
   * 51 opens the second group: (51 - 1) / 50 = 1, so this layout and the ones numbered after it,
   * up to 100, are built in internalGetViewDataBinding1.
   */
  private static final int LAYOUT_ACTIVITYSHAREWRITING = 51;

  private static final int LAYOUT_ACTIVITYSP = 52;

  private static final int LAYOUT_ACTIVITYSTAGEMAIN = 53;

  private static final int LAYOUT_ACTIVITYSTAGESELFTESTREPORT = 54;

  private static final int LAYOUT_ACTIVITYSTAGETESTDETAILS = 55;

  private static final int LAYOUT_ACTIVITYSTUDYREPORT = 56;

  private static final int LAYOUT_ACTIVITYTEACHERCORRECTIONWORK = 57;

  private static final int LAYOUT_ACTIVITYTEST = 58;

  private static final int LAYOUT_ACTIVITYTODAYTASK = 59;

  private static final int LAYOUT_ACTIVITYTODAYTASKSETTINGS = 60;

  private static final int LAYOUT_ACTIVITYTRENDDETAIL = 61;

  private static final int LAYOUT_ACTIVITYUSEHELP = 62;

  private static final int LAYOUT_ACTIVITYUSERAGREEMENT = 63;

  private static final int LAYOUT_ACTIVITYVIDEOHELP = 64;

  private static final int LAYOUT_ACTIVITYVIDEOPLAY = 65;

  private static final int LAYOUT_ACTIVITYWRITEOUT = 66;

  private static final int LAYOUT_ACTIVITYWRITING = 67;

  private static final int LAYOUT_ACTIVITYWRITINGTIPSGUIDE = 68;

  private static final int LAYOUT_ACTIVITYWRITINGTRACKSYNCHRONIZATION = 69;

  /**
   * The adapter layouts continue the same numbering without a gap, starting at 70. Their position
   * in the switch methods depends only on this value, not on the layout's name prefix.
   */
  private static final int LAYOUT_ADAPTERCHANGESCORE = 70;

  private static final int LAYOUT_ADAPTERCLASSASSIGNMENTLIST = 71;

  private static final int LAYOUT_ADAPTERCLASSRANKING = 72;

  private static final int LAYOUT_ADAPTERCLOCKRECORD = 73;

  private static final int LAYOUT_ADAPTERDATEDIALOGWEEKDAYS = 74;

  private static final int LAYOUT_ADAPTERDEVVIEW = 75;

  private static final int LAYOUT_ADAPTEREXPERIENCE = 76;

  private static final int LAYOUT_ADAPTERHOMECOLUMN = 77;

  private static final int LAYOUT_ADAPTERHOMECOLUMN2 = 78;

  private static final int LAYOUT_ADAPTERMARKCOMMENT = 79;

  private static final int LAYOUT_ADAPTERMYMESSAGELIST = 80;

  private static final int LAYOUT_ADAPTEROFFLINEPRACTICE = 81;

  private static final int LAYOUT_ADAPTERORIGINCHINESE = 82;

  private static final int LAYOUT_ADAPTERORIGINCHINESEBG = 83;

  private static final int LAYOUT_ADAPTERORIGINCHINESEITEM = 84;

  private static final int LAYOUT_ADAPTERORIGINCHINESEITEMW1080 = 85;

  private static final int LAYOUT_ADAPTEROUTLINECOLUMN = 86;

  private static final int LAYOUT_ADAPTEROUTLINECONTENT = 87;

  private static final int LAYOUT_ADAPTEROUTLINECONTENTITEM = 88;

  private static final int LAYOUT_ADAPTERPAINTLIST = 89;

  private static final int LAYOUT_ADAPTERPRACTICERECORD = 90;

  private static final int LAYOUT_ADAPTERSEARCHPAINTLIST = 91;

  private static final int LAYOUT_ADAPTERSELECTDATEWEEK = 92;

  private static final int LAYOUT_ADAPTERSHAREWORKWRITING = 93;

  private static final int LAYOUT_ADAPTERSQUARE = 94;

  private static final int LAYOUT_ADAPTERSQUARE4STUDYREPORT = 95;

  private static final int LAYOUT_ADAPTERSQUAREFOUR = 96;

  private static final int LAYOUT_ADAPTERSQUARETWO = 97;

  private static final int LAYOUT_ADAPTERSTRENGTHENPRACTICE = 98;

  private static final int LAYOUT_ADAPTERSTUDIOGRADESELECT = 99;

  /**
   * 100 is the last id in the second group: (100 - 1) / 50 = 1 in integer division. Its case must
   * therefore live in internalGetViewDataBinding1.
   */
  private static final int LAYOUT_ADAPTERSYNTHESIZECOMMENT = 100;

  /**
   * 101 opens the third group: (101 - 1) / 50 = 2, so from here on every case sits in
   * internalGetViewDataBinding2.
   */
  private static final int LAYOUT_ADAPTERTASKSETTINGSCOLUMN = 101;

  private static final int LAYOUT_ADAPTERTASKSETTINGSCOLUMNITEM = 102;

  private static final int LAYOUT_ADAPTERTASKSETTINGSCONTENT = 103;

  private static final int LAYOUT_ADAPTERTASKSETTINGSCONTENTVIEW = 104;

  private static final int LAYOUT_ADAPTERTEACHERCORRECTIONWORKSTUDENTLIST = 105;

  /**
   * The fragment layouts start at 106 and fall entirely inside the third group. This is why all of
   * their cases are in internalGetViewDataBinding2.
   */
  private static final int LAYOUT_FRAGMENTOUTCONTENT = 106;

  private static final int LAYOUT_FRAGMENTSELFTESTDESCRIPTION1 = 107;

  private static final int LAYOUT_FRAGMENTSELFTESTDESCRIPTION2 = 108;

  private static final int LAYOUT_FRAGMENTSTUDYDATE = 109;

  private static final int LAYOUT_FRAGMENTWRITINGMODEL1 = 110;

  private static final int LAYOUT_FRAGMENTWRITINGMODEL2 = 111;

  private static final int LAYOUT_FRAGMENTWRITINGMODEL3 = 112;

  private static final int LAYOUT_FRAGMENTWRITINGMODEL4 = 113;

  private static final int LAYOUT_FRAGMENTWRITINGMODEL5 = 114;

  private static final int LAYOUT_FRAGMENTWRITINGSYNCHRONIZATION = 115;

  private static final int LAYOUT_FRAGMENTWRITINGTIPS1 = 116;

  private static final int LAYOUT_FRAGMENTWRITINGTIPS2 = 117;

  private static final int LAYOUT_FRAGMENTWRITINGTIPS3 = 118;

  private static final int LAYOUT_FRAGMENTWRITINGTIPS4 = 119;

  private static final int LAYOUT_FRAGMENTWRITINGTIPS5 = 120;

  private static final int LAYOUT_FRAGMENTWRITINGTIPS6 = 121;

  private static final int LAYOUT_ITEMBLUETOOTHEQUIPMENT = 122;

  private static final int LAYOUT_ITEMBOTTOMROUNDTIP = 123;

  private static final int LAYOUT_ITEMBOTTOMTIP = 124;

  private static final int LAYOUT_ITEMDATECHOICE = 125;

  private static final int LAYOUT_ITEMMYCLASSSTUDENTASSIGNMENTENTER = 126;

  private static final int LAYOUT_ITEMMYCLASSTEACHERWAITCORRECT = 127;

  private static final int LAYOUT_ITEMREPORTLIST = 128;

  private static final int LAYOUT_ITEMSTAGELISTTEXTVIEW = 129;

  private static final int LAYOUT_ITEMSTAGETESTVIEW = 130;

  private static final int LAYOUT_ITEMVIDEOHELPLIST = 131;

  private static final int LAYOUT_LAYOUTVIEWMYCLASSTEACHERCORRECTNOSCORE = 132;

  private static final int LAYOUT_LAYOUTVIEWMYCLASSTEACHERCORRECTSCORE = 133;

  private static final int LAYOUT_LAYOUTVIEWSQUAREITEM = 134;

  private static final int LAYOUT_LAYOUTVIEWSQUAREITEMSTRE = 135;

  private static final int LAYOUT_LAYOUTVIEWSQUAREITEMSTREW2 = 136;

  private static final int LAYOUT_LAYOUTVIEWSQUAREITEMW4 = 137;

  private static final int LAYOUT_LAYOUTWRITETEXTFRAGMENT = 138;

  private static final int LAYOUT_LAYOUTWRITINGEXPERIENCE = 139;

  /**
   * 140 is the highest id and matches the count of layouts and the capacities given below; (140 -
   * 1) / 50 = 2. New ids up to 150 would still go to the third group. An id of 151 would compute
   * to 3, and getDataBinder's switch has no branch for 3, so it would return null.
   */
  private static final int LAYOUT_VIEWBOTTOMTIP = 140;

  /**
   * Keys are R.layout resource ids and values are the internal ids above. The constructor argument
   * 140 is an initial capacity equal to the number of puts in the static block, so the arrays do
   * not have to grow while it fills. SparseIntArray keeps its keys sorted and finds them by binary
   * search. get on a missing key yields 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(140);

  static {
    // Runs once, when this class is initialized, before any getDataBinder call can read the table.
    // If one resource id were put twice, only the later value would remain. A layout left out here
    // is never bound, even when a matching case exists below, because getDataBinder stops at the
    // lookup and returns null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_and_safety, LAYOUT_ACTIVITYACCOUNTANDSAFETY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_advertisement_lock, LAYOUT_ACTIVITYADVERTISEMENTLOCK);
    // activity_bind_wechat is registered with 4 and activity_bindp_hone with 5 on the next line.
    // This matches the constants' values even though they are declared the other way round.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_wechat, LAYOUT_ACTIVITYBINDWECHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bindp_hone, LAYOUT_ACTIVITYBINDPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_check_user, LAYOUT_ACTIVITYCHECKUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chinese_writing_experience, LAYOUT_ACTIVITYCHINESEWRITINGEXPERIENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_class_ranking, LAYOUT_ACTIVITYCLASSRANKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_connect_bluetooth, LAYOUT_ACTIVITYCONNECTBLUETOOTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_consummate_information, LAYOUT_ACTIVITYCONSUMMATEINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_me, LAYOUT_ACTIVITYCONTACTME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_couse_introduce, LAYOUT_ACTIVITYCOUSEINTRODUCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forget_password, LAYOUT_ACTIVITYFORGETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_free_writ_home, LAYOUT_ACTIVITYFREEWRITHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_center, LAYOUT_ACTIVITYMESSAGECENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_modify_phone, LAYOUT_ACTIVITYMODIFYPHONE);
    // A lookup of R.layout.activity_my_class_student yields 20, which is routed to group (20 - 1)
    // / 50 = 0. The layouts on the next eight lines get 21 to 28, all in the same group.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_class_student, LAYOUT_ACTIVITYMYCLASSSTUDENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_class_student_all_report, LAYOUT_ACTIVITYMYCLASSSTUDENTALLREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_class_student_assignment, LAYOUT_ACTIVITYMYCLASSSTUDENTASSIGNMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_class_student_assignment_show, LAYOUT_ACTIVITYMYCLASSSTUDENTASSIGNMENTSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_class_student_enter, LAYOUT_ACTIVITYMYCLASSSTUDENTENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_class_student_order, LAYOUT_ACTIVITYMYCLASSSTUDENTORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_class_student_record, LAYOUT_ACTIVITYMYCLASSSTUDENTRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_class_student_report, LAYOUT_ACTIVITYMYCLASSSTUDENTREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_class_student_task, LAYOUT_ACTIVITYMYCLASSSTUDENTTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_class_teacher, LAYOUT_ACTIVITYMYCLASSTEACHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_class_teacher_assignment, LAYOUT_ACTIVITYMYCLASSTEACHERASSIGNMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_class_teacher_assignment_list, LAYOUT_ACTIVITYMYCLASSTEACHERASSIGNMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_class_teacher_correct, LAYOUT_ACTIVITYMYCLASSTEACHERCORRECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_class_teacher_create, LAYOUT_ACTIVITYMYCLASSTEACHERCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_class_teacher_wait_correct, LAYOUT_ACTIVITYMYCLASSTEACHERWAITCORRECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_message_list, LAYOUT_ACTIVITYMYMESSAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_network_check, LAYOUT_ACTIVITYNETWORKCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_offline_practice, LAYOUT_ACTIVITYOFFLINEPRACTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_origin_chinese_characters, LAYOUT_ACTIVITYORIGINCHINESECHARACTERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_outline, LAYOUT_ACTIVITYOUTLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_paint_list, LAYOUT_ACTIVITYPAINTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_center, LAYOUT_ACTIVITYPERSONALCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_picture_select, LAYOUT_ACTIVITYPICTURESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_practice_record, LAYOUT_ACTIVITYPRACTICERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_question, LAYOUT_ACTIVITYQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_report_share, LAYOUT_ACTIVITYREPORTSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_report_share_new, LAYOUT_ACTIVITYREPORTSHARENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_font, LAYOUT_ACTIVITYSELECTFONT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_self_test_description, LAYOUT_ACTIVITYSELFTESTDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_self_test_detail, LAYOUT_ACTIVITYSELFTESTDETAIL);
    // This is the last put whose value lands in group 0; the put after it is the first to land in
    // group 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    // Value 51 is the first that getDataBinder routes to internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_writing, LAYOUT_ACTIVITYSHAREWRITING);
    // activity_sp maps to 52, and (52 - 1) / 50 = 1 in integer division, so its binding is built
    // in the second switch method.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sp, LAYOUT_ACTIVITYSP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stage_main, LAYOUT_ACTIVITYSTAGEMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stage_self_test_report, LAYOUT_ACTIVITYSTAGESELFTESTREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stage_test_details, LAYOUT_ACTIVITYSTAGETESTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_study_report, LAYOUT_ACTIVITYSTUDYREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_teacher_correction_work, LAYOUT_ACTIVITYTEACHERCORRECTIONWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test, LAYOUT_ACTIVITYTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_today_task, LAYOUT_ACTIVITYTODAYTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_today_task_settings, LAYOUT_ACTIVITYTODAYTASKSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trend_detail, LAYOUT_ACTIVITYTRENDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_use_help, LAYOUT_ACTIVITYUSEHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_agreement, LAYOUT_ACTIVITYUSERAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_help, LAYOUT_ACTIVITYVIDEOHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_play, LAYOUT_ACTIVITYVIDEOPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_write_out, LAYOUT_ACTIVITYWRITEOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_writing, LAYOUT_ACTIVITYWRITING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_writing_tips_guide, LAYOUT_ACTIVITYWRITINGTIPSGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_writing_track_synchronization, LAYOUT_ACTIVITYWRITINGTRACKSYNCHRONIZATION);
    // The first adapter layout maps to 70 and is still in group 1. Group membership follows the
    // number, not the prefix.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_change_score, LAYOUT_ADAPTERCHANGESCORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_class_assignment_list, LAYOUT_ADAPTERCLASSASSIGNMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_class_ranking, LAYOUT_ADAPTERCLASSRANKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_clock_record, LAYOUT_ADAPTERCLOCKRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_date_dialog_week_days, LAYOUT_ADAPTERDATEDIALOGWEEKDAYS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_dev_view, LAYOUT_ADAPTERDEVVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_experience, LAYOUT_ADAPTEREXPERIENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_home_column, LAYOUT_ADAPTERHOMECOLUMN);
    // adapter_home_column_2 is put after adapter_home_column and receives 78, one above the 77 of
    // the layout it follows.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_home_column_2, LAYOUT_ADAPTERHOMECOLUMN2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_mark_comment, LAYOUT_ADAPTERMARKCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_my_message_list, LAYOUT_ADAPTERMYMESSAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_offline_practice, LAYOUT_ADAPTEROFFLINEPRACTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_origin_chinese, LAYOUT_ADAPTERORIGINCHINESE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_origin_chinese_bg, LAYOUT_ADAPTERORIGINCHINESEBG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_origin_chinese_item, LAYOUT_ADAPTERORIGINCHINESEITEM);
    // adapter_origin_chinese_item_w_1080 maps to 85, in group (85 - 1) / 50 = 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_origin_chinese_item_w_1080, LAYOUT_ADAPTERORIGINCHINESEITEMW1080);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_outline_column, LAYOUT_ADAPTEROUTLINECOLUMN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_outline_content, LAYOUT_ADAPTEROUTLINECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_outline_content_item, LAYOUT_ADAPTEROUTLINECONTENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_paint_list, LAYOUT_ADAPTERPAINTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_practice_record, LAYOUT_ADAPTERPRACTICERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_search_paint_list, LAYOUT_ADAPTERSEARCHPAINTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_select_date_week, LAYOUT_ADAPTERSELECTDATEWEEK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_share_work_writing, LAYOUT_ADAPTERSHAREWORKWRITING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_square, LAYOUT_ADAPTERSQUARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_square_4_study_report, LAYOUT_ADAPTERSQUARE4STUDYREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_square_four, LAYOUT_ADAPTERSQUAREFOUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_square_two, LAYOUT_ADAPTERSQUARETWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_strengthen_practice, LAYOUT_ADAPTERSTRENGTHENPRACTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_studio_grade_select, LAYOUT_ADAPTERSTUDIOGRADESELECT);
    // The last put routed to group 1: 100 gives (100 - 1) / 50 = 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_synthesize_comment, LAYOUT_ADAPTERSYNTHESIZECOMMENT);
    // The first put routed to group 2: 101 gives (101 - 1) / 50 = 2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_task_settings_column, LAYOUT_ADAPTERTASKSETTINGSCOLUMN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_task_settings_column_item, LAYOUT_ADAPTERTASKSETTINGSCOLUMNITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_task_settings_content, LAYOUT_ADAPTERTASKSETTINGSCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_task_settings_content_view, LAYOUT_ADAPTERTASKSETTINGSCONTENTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_teacher_correction_work_student_list, LAYOUT_ADAPTERTEACHERCORRECTIONWORKSTUDENTLIST);
    // fragment_out_content maps to 106. getDataBinder therefore sends it to
    // internalGetViewDataBinding2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_out_content, LAYOUT_FRAGMENTOUTCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_self_test_description1, LAYOUT_FRAGMENTSELFTESTDESCRIPTION1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_self_test_description2, LAYOUT_FRAGMENTSELFTESTDESCRIPTION2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_study_date, LAYOUT_FRAGMENTSTUDYDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_writing_model_1, LAYOUT_FRAGMENTWRITINGMODEL1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_writing_model_2, LAYOUT_FRAGMENTWRITINGMODEL2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_writing_model_3, LAYOUT_FRAGMENTWRITINGMODEL3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_writing_model_4, LAYOUT_FRAGMENTWRITINGMODEL4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_writing_model_5, LAYOUT_FRAGMENTWRITINGMODEL5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_writing_synchronization, LAYOUT_FRAGMENTWRITINGSYNCHRONIZATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_writing_tips1, LAYOUT_FRAGMENTWRITINGTIPS1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_writing_tips2, LAYOUT_FRAGMENTWRITINGTIPS2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_writing_tips3, LAYOUT_FRAGMENTWRITINGTIPS3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_writing_tips4, LAYOUT_FRAGMENTWRITINGTIPS4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_writing_tips5, LAYOUT_FRAGMENTWRITINGTIPS5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_writing_tips6, LAYOUT_FRAGMENTWRITINGTIPS6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_blue_tooth_equipment, LAYOUT_ITEMBLUETOOTHEQUIPMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bottom_round_tip, LAYOUT_ITEMBOTTOMROUNDTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bottom_tip, LAYOUT_ITEMBOTTOMTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_date_choice, LAYOUT_ITEMDATECHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_class_student_assignment_enter, LAYOUT_ITEMMYCLASSSTUDENTASSIGNMENTENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_class_teacher_wait_correct, LAYOUT_ITEMMYCLASSTEACHERWAITCORRECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_report_list, LAYOUT_ITEMREPORTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_stage_list_text_view, LAYOUT_ITEMSTAGELISTTEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_stage_test_view, LAYOUT_ITEMSTAGETESTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_help_list, LAYOUT_ITEMVIDEOHELPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_view_my_class_teacher_correct_no_score, LAYOUT_LAYOUTVIEWMYCLASSTEACHERCORRECTNOSCORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_view_my_class_teacher_correct_score, LAYOUT_LAYOUTVIEWMYCLASSTEACHERCORRECTSCORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_view_square_item, LAYOUT_LAYOUTVIEWSQUAREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_view_square_item_stre, LAYOUT_LAYOUTVIEWSQUAREITEMSTRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_view_square_item_stre_w2, LAYOUT_LAYOUTVIEWSQUAREITEMSTREW2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_view_square_item_w4, LAYOUT_LAYOUTVIEWSQUAREITEMW4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_write_text_fragment, LAYOUT_LAYOUTWRITETEXTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_writing_experience, LAYOUT_LAYOUTWRITINGEXPERIENCE);
    // The final entry, internal id 140. After this line the table holds exactly 140 pairs, one for
    // each constant declared above.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_bottom_tip, LAYOUT_VIEWBOTTOMTIP);
  }

  /**
   * Builds bindings for internal ids 1 to 50. A matching case compares the view's tag with that
   * layout's expected tag string and, if they are equal, constructs the binding from the given
   * component and view. A known id with any other tag throws IllegalArgumentException naming the
   * layout and the tag it received. An id outside 1 to 50 matches no case and produces null. Each
   * comparison is written as constant.equals(tag), so even a null tag would reach the throw
   * instead of causing a NullPointerException.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Case labels are the internal ids, not resource ids, so this switch depends on
    // INTERNAL_LAYOUT_ID_LOOKUP having translated the id first.
    switch(internalId) {
      // Internal id 1: getDataBinder computes (1 - 1) / 50 = 0 and arrives here.
      case  LAYOUT_ACTIVITYABOUT: {
        // The expected tag is "layout/", then the layout name, then "_0". It is the same string
        // that InnerLayoutIdLookup maps back to R.layout.activity_about. The match is exact and
        // case-sensitive, so a tag with extra text or different case fails.
        if ("layout/activity_about_0".equals(tag)) {
          // The binding wraps the view that was passed in. This method keeps no reference to the
          // binding and returns it directly to getDataBinder's caller.
          return new ActivityAboutBindingImpl(component, view);
        }
        // Reached only when the layout is known but its tag differs, for example a view tagged for
        // another layout. The message appends the tag through string concatenation, which uses the
        // tag's toString.
        throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYACCOUNTANDSAFETY: {
        if ("layout/activity_account_and_safety_0".equals(tag)) {
          return new ActivityAccountAndSafetyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_account_and_safety is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADVERTISEMENTLOCK: {
        if ("layout/activity_advertisement_lock_0".equals(tag)) {
          return new ActivityAdvertisementLockBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_advertisement_lock is invalid. Received: " + tag);
      }
      // Internal id 4 is matched here even though the constant declared for it comes after the one
      // for id 5. A switch does not depend on order.
      case  LAYOUT_ACTIVITYBINDWECHAT: {
        if ("layout/activity_bind_wechat_0".equals(tag)) {
          return new ActivityBindWechatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bind_wechat is invalid. Received: " + tag);
      }
      // Internal id 5: the tag must contain the layout name spelled exactly as in the resource,
      // activity_bindp_hone. Otherwise the check fails and the exception below is thrown.
      case  LAYOUT_ACTIVITYBINDPHONE: {
        if ("layout/activity_bindp_hone_0".equals(tag)) {
          return new ActivityBindpHoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bindp_hone is invalid. Received: " + tag);
      }
      // Internal id 6: same pattern. A view inflated from activity_check_user must carry
      // "layout/activity_check_user_0", or the call throws.
      case  LAYOUT_ACTIVITYCHECKUSER: {
        if ("layout/activity_check_user_0".equals(tag)) {
          return new ActivityCheckUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_check_user is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHINESEWRITINGEXPERIENCE: {
        if ("layout/activity_chinese_writing_experience_0".equals(tag)) {
          return new ActivityChineseWritingExperienceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_chinese_writing_experience is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLASSRANKING: {
        if ("layout/activity_class_ranking_0".equals(tag)) {
          return new ActivityClassRankingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_class_ranking is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONNECTBLUETOOTH: {
        if ("layout/activity_connect_bluetooth_0".equals(tag)) {
          return new ActivityConnectBluetoothBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_connect_bluetooth is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONSUMMATEINFORMATION: {
        if ("layout/activity_consummate_information_0".equals(tag)) {
          return new ActivityConsummateInformationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_consummate_information is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONTACTME: {
        if ("layout/activity_contact_me_0".equals(tag)) {
          return new ActivityContactMeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_contact_me is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOUSEINTRODUCE: {
        if ("layout/activity_couse_introduce_0".equals(tag)) {
          return new ActivityCouseIntroduceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_couse_introduce is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFORGETPASSWORD: {
        if ("layout/activity_forget_password_0".equals(tag)) {
          return new ActivityForgetPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_forget_password is invalid. Received: " + tag);
      }
      // Internal id 14: the tag and the message both use the resource name activity_free_writ_home
      // exactly as written.
      case  LAYOUT_ACTIVITYFREEWRITHOME: {
        if ("layout/activity_free_writ_home_0".equals(tag)) {
          return new ActivityFreeWritHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_free_writ_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOME: {
        if ("layout/activity_home_0".equals(tag)) {
          return new ActivityHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMESSAGECENTER: {
        if ("layout/activity_message_center_0".equals(tag)) {
          return new ActivityMessageCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_message_center is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMODIFYPHONE: {
        if ("layout/activity_modify_phone_0".equals(tag)) {
          return new ActivityModifyPhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_modify_phone is invalid. Received: " + tag);
      }
      // Internal id 20. Its tag "layout/activity_my_class_student_0" is a prefix of none of the
      // tags in the next cases. This is because each of those inserts more text before "_0", and
      // equals accepts only the whole string, so a view tagged for id 21 cannot be bound as id 20
      // here.
      case  LAYOUT_ACTIVITYMYCLASSSTUDENT: {
        if ("layout/activity_my_class_student_0".equals(tag)) {
          return new ActivityMyClassStudentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_class_student is invalid. Received: " + tag);
      }
      // Internal id 21: for a view whose tag belongs to id 20 but which is asked for as id 21, the
      // check fails and the exception below reports the received tag.
      case  LAYOUT_ACTIVITYMYCLASSSTUDENTALLREPORT: {
        if ("layout/activity_my_class_student_all_report_0".equals(tag)) {
          return new ActivityMyClassStudentAllReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_class_student_all_report is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYCLASSSTUDENTASSIGNMENT: {
        if ("layout/activity_my_class_student_assignment_0".equals(tag)) {
          return new ActivityMyClassStudentAssignmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_class_student_assignment is invalid. Received: " + tag);
      }
      // Internal id 23, the longest of the student-assignment names. The "_show" suffix sits
      // before "_0" in the tag, which keeps it distinct from the id 22 tag.
      case  LAYOUT_ACTIVITYMYCLASSSTUDENTASSIGNMENTSHOW: {
        if ("layout/activity_my_class_student_assignment_show_0".equals(tag)) {
          return new ActivityMyClassStudentAssignmentShowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_class_student_assignment_show is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYCLASSSTUDENTENTER: {
        if ("layout/activity_my_class_student_enter_0".equals(tag)) {
          return new ActivityMyClassStudentEnterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_class_student_enter is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYCLASSSTUDENTORDER: {
        if ("layout/activity_my_class_student_order_0".equals(tag)) {
          return new ActivityMyClassStudentOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_class_student_order is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYCLASSSTUDENTRECORD: {
        if ("layout/activity_my_class_student_record_0".equals(tag)) {
          return new ActivityMyClassStudentRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_class_student_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYCLASSSTUDENTREPORT: {
        if ("layout/activity_my_class_student_report_0".equals(tag)) {
          return new ActivityMyClassStudentReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_class_student_report is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYCLASSSTUDENTTASK: {
        if ("layout/activity_my_class_student_task_0".equals(tag)) {
          return new ActivityMyClassStudentTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_class_student_task is invalid. Received: " + tag);
      }
      // Internal id 29 starts the teacher-side layouts. Like the others in this group, (29 - 1) /
      // 50 = 0.
      case  LAYOUT_ACTIVITYMYCLASSTEACHER: {
        if ("layout/activity_my_class_teacher_0".equals(tag)) {
          return new ActivityMyClassTeacherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_class_teacher is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYCLASSTEACHERASSIGNMENT: {
        if ("layout/activity_my_class_teacher_assignment_0".equals(tag)) {
          return new ActivityMyClassTeacherAssignmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_class_teacher_assignment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYCLASSTEACHERASSIGNMENTLIST: {
        if ("layout/activity_my_class_teacher_assignment_list_0".equals(tag)) {
          return new ActivityMyClassTeacherAssignmentListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_class_teacher_assignment_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYCLASSTEACHERCORRECT: {
        if ("layout/activity_my_class_teacher_correct_0".equals(tag)) {
          return new ActivityMyClassTeacherCorrectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_class_teacher_correct is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYCLASSTEACHERCREATE: {
        if ("layout/activity_my_class_teacher_create_0".equals(tag)) {
          return new ActivityMyClassTeacherCreateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_class_teacher_create is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYCLASSTEACHERWAITCORRECT: {
        if ("layout/activity_my_class_teacher_wait_correct_0".equals(tag)) {
          return new ActivityMyClassTeacherWaitCorrectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_class_teacher_wait_correct is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYMESSAGELIST: {
        if ("layout/activity_my_message_list_0".equals(tag)) {
          return new ActivityMyMessageListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_message_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNETWORKCHECK: {
        if ("layout/activity_network_check_0".equals(tag)) {
          return new ActivityNetworkCheckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_network_check is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOFFLINEPRACTICE: {
        if ("layout/activity_offline_practice_0".equals(tag)) {
          return new ActivityOfflinePracticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_offline_practice is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYORIGINCHINESECHARACTERS: {
        if ("layout/activity_origin_chinese_characters_0".equals(tag)) {
          return new ActivityOriginChineseCharactersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_origin_chinese_characters is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOUTLINE: {
        if ("layout/activity_outline_0".equals(tag)) {
          return new ActivityOutlineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_outline is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPAINTLIST: {
        if ("layout/activity_paint_list_0".equals(tag)) {
          return new ActivityPaintListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_paint_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPERSONALCENTER: {
        if ("layout/activity_personal_center_0".equals(tag)) {
          return new ActivityPersonalCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_personal_center is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPICTURESELECT: {
        if ("layout/activity_picture_select_0".equals(tag)) {
          return new ActivityPictureSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_picture_select is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRACTICERECORD: {
        if ("layout/activity_practice_record_0".equals(tag)) {
          return new ActivityPracticeRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_practice_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYQUESTION: {
        if ("layout/activity_question_0".equals(tag)) {
          return new ActivityQuestionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_question is invalid. Received: " + tag);
      }
      // Internal id 45. Its tag "layout/activity_report_share_0" differs from the id 46 tag by the
      // "_new" part. Only whole-string equality separates the two.
      case  LAYOUT_ACTIVITYREPORTSHARE: {
        if ("layout/activity_report_share_0".equals(tag)) {
          return new ActivityReportShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_report_share is invalid. Received: " + tag);
      }
      // Internal id 46: a view tagged for activity_report_share fails here and throws, rather than
      // silently getting the wrong binding class.
      case  LAYOUT_ACTIVITYREPORTSHARENEW: {
        if ("layout/activity_report_share_new_0".equals(tag)) {
          return new ActivityReportShareNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_report_share_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTFONT: {
        if ("layout/activity_select_font_0".equals(tag)) {
          return new ActivitySelectFontBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_font is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELFTESTDESCRIPTION: {
        if ("layout/activity_self_test_description_0".equals(tag)) {
          return new ActivitySelfTestDescriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_self_test_description is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELFTESTDETAIL: {
        if ("layout/activity_self_test_detail_0".equals(tag)) {
          return new ActivitySelfTestDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_self_test_detail is invalid. Received: " + tag);
      }
      // Internal id 50, the last case this method handles. Adding a case for a higher id here
      // would never be reached through getDataBinder, because ids from 51 are routed elsewhere.
      case  LAYOUT_ACTIVITYSETTING: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new ActivitySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
    }
    // Reached for ids that have no case here, which belong to another group. getDataBinder routes
    // strictly by range, so this line runs only when a constant's value and the method holding its
    // case disagree.
    return null;
  }

  /**
   * Builds bindings for internal ids 51 to 100, with the same tag check and exception as the first
   * method. Any id outside that range falls through the switch to null.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Internal id 51: getDataBinder computes (51 - 1) / 50 = 1 and arrives here.
      case  LAYOUT_ACTIVITYSHAREWRITING: {
        if ("layout/activity_share_writing_0".equals(tag)) {
          return new ActivityShareWritingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_share_writing is invalid. Received: " + tag);
      }
      // Internal id 52: the view must carry "layout/activity_sp_0" exactly.
      case  LAYOUT_ACTIVITYSP: {
        if ("layout/activity_sp_0".equals(tag)) {
          return new ActivitySpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sp is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTAGEMAIN: {
        if ("layout/activity_stage_main_0".equals(tag)) {
          return new ActivityStageMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_stage_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTAGESELFTESTREPORT: {
        if ("layout/activity_stage_self_test_report_0".equals(tag)) {
          return new ActivityStageSelfTestReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_stage_self_test_report is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTAGETESTDETAILS: {
        if ("layout/activity_stage_test_details_0".equals(tag)) {
          return new ActivityStageTestDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_stage_test_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTUDYREPORT: {
        if ("layout/activity_study_report_0".equals(tag)) {
          return new ActivityStudyReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_study_report is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTEACHERCORRECTIONWORK: {
        if ("layout/activity_teacher_correction_work_0".equals(tag)) {
          return new ActivityTeacherCorrectionWorkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_teacher_correction_work is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTEST: {
        if ("layout/activity_test_0".equals(tag)) {
          return new ActivityTestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTODAYTASK: {
        if ("layout/activity_today_task_0".equals(tag)) {
          return new ActivityTodayTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_today_task is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTODAYTASKSETTINGS: {
        if ("layout/activity_today_task_settings_0".equals(tag)) {
          return new ActivityTodayTaskSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_today_task_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTRENDDETAIL: {
        if ("layout/activity_trend_detail_0".equals(tag)) {
          return new ActivityTrendDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_trend_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSEHELP: {
        if ("layout/activity_use_help_0".equals(tag)) {
          return new ActivityUseHelpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_use_help is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERAGREEMENT: {
        if ("layout/activity_user_agreement_0".equals(tag)) {
          return new ActivityUserAgreementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_agreement is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOHELP: {
        if ("layout/activity_video_help_0".equals(tag)) {
          return new ActivityVideoHelpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_help is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOPLAY: {
        if ("layout/activity_video_play_0".equals(tag)) {
          return new ActivityVideoPlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_play is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWRITEOUT: {
        if ("layout/activity_write_out_0".equals(tag)) {
          return new ActivityWriteOutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_write_out is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWRITING: {
        if ("layout/activity_writing_0".equals(tag)) {
          return new ActivityWritingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_writing is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWRITINGTIPSGUIDE: {
        if ("layout/activity_writing_tips_guide_0".equals(tag)) {
          return new ActivityWritingTipsGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_writing_tips_guide is invalid. Received: " + tag);
      }
      // Internal id 69 is the last of the activity layouts. The adapter cases that follow continue
      // in this method until id 100.
      case  LAYOUT_ACTIVITYWRITINGTRACKSYNCHRONIZATION: {
        if ("layout/activity_writing_track_synchronization_0".equals(tag)) {
          return new ActivityWritingTrackSynchronizationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_writing_track_synchronization is invalid. Received: " + tag);
      }
      // Internal id 70: the first adapter layout, handled in this method because (70 - 1) / 50 =
      // 1.
      case  LAYOUT_ADAPTERCHANGESCORE: {
        if ("layout/adapter_change_score_0".equals(tag)) {
          return new AdapterChangeScoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_change_score is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERCLASSASSIGNMENTLIST: {
        if ("layout/adapter_class_assignment_list_0".equals(tag)) {
          return new AdapterClassAssignmentListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_class_assignment_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERCLASSRANKING: {
        if ("layout/adapter_class_ranking_0".equals(tag)) {
          return new AdapterClassRankingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_class_ranking is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERCLOCKRECORD: {
        if ("layout/adapter_clock_record_0".equals(tag)) {
          return new AdapterClockRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_clock_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERDATEDIALOGWEEKDAYS: {
        if ("layout/adapter_date_dialog_week_days_0".equals(tag)) {
          return new AdapterDateDialogWeekDaysBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_date_dialog_week_days is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERDEVVIEW: {
        if ("layout/adapter_dev_view_0".equals(tag)) {
          return new AdapterDevViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_dev_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTEREXPERIENCE: {
        if ("layout/adapter_experience_0".equals(tag)) {
          return new AdapterExperienceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_experience is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERHOMECOLUMN: {
        if ("layout/adapter_home_column_0".equals(tag)) {
          return new AdapterHomeColumnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_home_column is invalid. Received: " + tag);
      }
      // Internal id 78. In the tag "layout/adapter_home_column_2_0", the "_2" belongs to the
      // layout name and the trailing "_0" is the suffix every tag shares. A view tagged
      // "layout/adapter_home_column_0" therefore fails this check.
      case  LAYOUT_ADAPTERHOMECOLUMN2: {
        if ("layout/adapter_home_column_2_0".equals(tag)) {
          return new AdapterHomeColumn2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_home_column_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERMARKCOMMENT: {
        if ("layout/adapter_mark_comment_0".equals(tag)) {
          return new AdapterMarkCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_mark_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERMYMESSAGELIST: {
        if ("layout/adapter_my_message_list_0".equals(tag)) {
          return new AdapterMyMessageListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_my_message_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTEROFFLINEPRACTICE: {
        if ("layout/adapter_offline_practice_0".equals(tag)) {
          return new AdapterOfflinePracticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_offline_practice is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERORIGINCHINESE: {
        if ("layout/adapter_origin_chinese_0".equals(tag)) {
          return new AdapterOriginChineseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_origin_chinese is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERORIGINCHINESEBG: {
        if ("layout/adapter_origin_chinese_bg_0".equals(tag)) {
          return new AdapterOriginChineseBgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_origin_chinese_bg is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERORIGINCHINESEITEM: {
        if ("layout/adapter_origin_chinese_item_0".equals(tag)) {
          return new AdapterOriginChineseItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_origin_chinese_item is invalid. Received: " + tag);
      }
      // Internal id 85: the layout name itself ends in "_w_1080", and the shared "_0" suffix
      // follows it.
      case  LAYOUT_ADAPTERORIGINCHINESEITEMW1080: {
        if ("layout/adapter_origin_chinese_item_w_1080_0".equals(tag)) {
          return new AdapterOriginChineseItemW1080BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_origin_chinese_item_w_1080 is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTEROUTLINECOLUMN: {
        if ("layout/adapter_outline_column_0".equals(tag)) {
          return new AdapterOutlineColumnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_outline_column is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTEROUTLINECONTENT: {
        if ("layout/adapter_outline_content_0".equals(tag)) {
          return new AdapterOutlineContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_outline_content is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTEROUTLINECONTENTITEM: {
        if ("layout/adapter_outline_content_item_0".equals(tag)) {
          return new AdapterOutlineContentItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_outline_content_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERPAINTLIST: {
        if ("layout/adapter_paint_list_0".equals(tag)) {
          return new AdapterPaintListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_paint_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERPRACTICERECORD: {
        if ("layout/adapter_practice_record_0".equals(tag)) {
          return new AdapterPracticeRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_practice_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERSEARCHPAINTLIST: {
        if ("layout/adapter_search_paint_list_0".equals(tag)) {
          return new AdapterSearchPaintListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_search_paint_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERSELECTDATEWEEK: {
        if ("layout/adapter_select_date_week_0".equals(tag)) {
          return new AdapterSelectDateWeekBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_select_date_week is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERSHAREWORKWRITING: {
        if ("layout/adapter_share_work_writing_0".equals(tag)) {
          return new AdapterShareWorkWritingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_share_work_writing is invalid. Received: " + tag);
      }
      // Internal id 94: (94 - 1) / 50 = 1 in integer division, so getDataBinder sends it to this
      // method. The tag must be "layout/adapter_square_0" and nothing longer.
      case  LAYOUT_ADAPTERSQUARE: {
        if ("layout/adapter_square_0".equals(tag)) {
          return new AdapterSquareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_square is invalid. Received: " + tag);
      }
      // Internal id 95: the digit 4 in adapter_square_4_study_report is part of the layout name.
      // Only the final "_0" is the shared suffix.
      case  LAYOUT_ADAPTERSQUARE4STUDYREPORT: {
        if ("layout/adapter_square_4_study_report_0".equals(tag)) {
          return new AdapterSquare4StudyReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_square_4_study_report is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERSQUAREFOUR: {
        if ("layout/adapter_square_four_0".equals(tag)) {
          return new AdapterSquareFourBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_square_four is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERSQUARETWO: {
        if ("layout/adapter_square_two_0".equals(tag)) {
          return new AdapterSquareTwoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_square_two is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERSTRENGTHENPRACTICE: {
        if ("layout/adapter_strengthen_practice_0".equals(tag)) {
          return new AdapterStrengthenPracticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_strengthen_practice is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERSTUDIOGRADESELECT: {
        if ("layout/adapter_studio_grade_select_0".equals(tag)) {
          return new AdapterStudioGradeSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_studio_grade_select is invalid. Received: " + tag);
      }
      // Internal id 100, the last case in this method; (100 - 1) / 50 = 1.
      case  LAYOUT_ADAPTERSYNTHESIZECOMMENT: {
        if ("layout/adapter_synthesize_comment_0".equals(tag)) {
          return new AdapterSynthesizeCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_synthesize_comment is invalid. Received: " + tag);
      }
    }
    // Reached for ids outside 51 to 100; the same reasoning as the end of the first method
    // applies.
    return null;
  }

  /**
   * Builds bindings for internal ids 101 to 140. This group holds 40 cases rather than 50, so ids
   * 141 to 150 would still route here if they were added.
   */
  private ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Internal id 101: (101 - 1) / 50 = 2, the first id sent to this method.
      case  LAYOUT_ADAPTERTASKSETTINGSCOLUMN: {
        if ("layout/adapter_task_settings_column_0".equals(tag)) {
          return new AdapterTaskSettingsColumnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_task_settings_column is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERTASKSETTINGSCOLUMNITEM: {
        if ("layout/adapter_task_settings_column_item_0".equals(tag)) {
          return new AdapterTaskSettingsColumnItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_task_settings_column_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERTASKSETTINGSCONTENT: {
        if ("layout/adapter_task_settings_content_0".equals(tag)) {
          return new AdapterTaskSettingsContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_task_settings_content is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERTASKSETTINGSCONTENTVIEW: {
        if ("layout/adapter_task_settings_content_view_0".equals(tag)) {
          return new AdapterTaskSettingsContentViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_task_settings_content_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERTEACHERCORRECTIONWORKSTUDENTLIST: {
        if ("layout/adapter_teacher_correction_work_student_list_0".equals(tag)) {
          return new AdapterTeacherCorrectionWorkStudentListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_teacher_correction_work_student_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTOUTCONTENT: {
        if ("layout/fragment_out_content_0".equals(tag)) {
          return new FragmentOutContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_out_content is invalid. Received: " + tag);
      }
      // Internal id 107. The digit in fragment_self_test_description1 follows the name with no
      // underscore, so the tag ends "description1_0".
      case  LAYOUT_FRAGMENTSELFTESTDESCRIPTION1: {
        if ("layout/fragment_self_test_description1_0".equals(tag)) {
          return new FragmentSelfTestDescription1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_self_test_description1 is invalid. Received: " + tag);
      }
      // Internal id 108: only the digit separates this tag from the id 107 tag, and the exact
      // comparison keeps them apart.
      case  LAYOUT_FRAGMENTSELFTESTDESCRIPTION2: {
        if ("layout/fragment_self_test_description2_0".equals(tag)) {
          return new FragmentSelfTestDescription2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_self_test_description2 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTUDYDATE: {
        if ("layout/fragment_study_date_0".equals(tag)) {
          return new FragmentStudyDateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_study_date is invalid. Received: " + tag);
      }
      // Internal id 110. Here the digit follows an underscore, giving
      // "fragment_writing_model_1_0", unlike the tips layouts below.
      case  LAYOUT_FRAGMENTWRITINGMODEL1: {
        if ("layout/fragment_writing_model_1_0".equals(tag)) {
          return new FragmentWritingModel1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_writing_model_1 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWRITINGMODEL2: {
        if ("layout/fragment_writing_model_2_0".equals(tag)) {
          return new FragmentWritingModel2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_writing_model_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWRITINGMODEL3: {
        if ("layout/fragment_writing_model_3_0".equals(tag)) {
          return new FragmentWritingModel3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_writing_model_3 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWRITINGMODEL4: {
        if ("layout/fragment_writing_model_4_0".equals(tag)) {
          return new FragmentWritingModel4BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_writing_model_4 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWRITINGMODEL5: {
        if ("layout/fragment_writing_model_5_0".equals(tag)) {
          return new FragmentWritingModel5BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_writing_model_5 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWRITINGSYNCHRONIZATION: {
        if ("layout/fragment_writing_synchronization_0".equals(tag)) {
          return new FragmentWritingSynchronizationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_writing_synchronization is invalid. Received: " + tag);
      }
      // Internal id 116. Its tag is "layout/fragment_writing_tips1_0", with no underscore before
      // the 1.
      case  LAYOUT_FRAGMENTWRITINGTIPS1: {
        if ("layout/fragment_writing_tips1_0".equals(tag)) {
          return new FragmentWritingTips1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_writing_tips1 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWRITINGTIPS2: {
        if ("layout/fragment_writing_tips2_0".equals(tag)) {
          return new FragmentWritingTips2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_writing_tips2 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWRITINGTIPS3: {
        if ("layout/fragment_writing_tips3_0".equals(tag)) {
          return new FragmentWritingTips3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_writing_tips3 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWRITINGTIPS4: {
        if ("layout/fragment_writing_tips4_0".equals(tag)) {
          return new FragmentWritingTips4BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_writing_tips4 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWRITINGTIPS5: {
        if ("layout/fragment_writing_tips5_0".equals(tag)) {
          return new FragmentWritingTips5BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_writing_tips5 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWRITINGTIPS6: {
        if ("layout/fragment_writing_tips6_0".equals(tag)) {
          return new FragmentWritingTips6BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_writing_tips6 is invalid. Received: " + tag);
      }
      // Internal id 122 starts the item layouts, which all sit in this third group.
      case  LAYOUT_ITEMBLUETOOTHEQUIPMENT: {
        if ("layout/item_blue_tooth_equipment_0".equals(tag)) {
          return new ItemBlueToothEquipmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_blue_tooth_equipment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBOTTOMROUNDTIP: {
        if ("layout/item_bottom_round_tip_0".equals(tag)) {
          return new ItemBottomRoundTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bottom_round_tip is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBOTTOMTIP: {
        if ("layout/item_bottom_tip_0".equals(tag)) {
          return new ItemBottomTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bottom_tip is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDATECHOICE: {
        if ("layout/item_date_choice_0".equals(tag)) {
          return new ItemDateChoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_date_choice is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMYCLASSSTUDENTASSIGNMENTENTER: {
        if ("layout/item_my_class_student_assignment_enter_0".equals(tag)) {
          return new ItemMyClassStudentAssignmentEnterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_class_student_assignment_enter is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMYCLASSTEACHERWAITCORRECT: {
        if ("layout/item_my_class_teacher_wait_correct_0".equals(tag)) {
          return new ItemMyClassTeacherWaitCorrectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_class_teacher_wait_correct is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMREPORTLIST: {
        if ("layout/item_report_list_0".equals(tag)) {
          return new ItemReportListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_report_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTAGELISTTEXTVIEW: {
        if ("layout/item_stage_list_text_view_0".equals(tag)) {
          return new ItemStageListTextViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_stage_list_text_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTAGETESTVIEW: {
        if ("layout/item_stage_test_view_0".equals(tag)) {
          return new ItemStageTestViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_stage_test_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIDEOHELPLIST: {
        if ("layout/item_video_help_list_0".equals(tag)) {
          return new ItemVideoHelpListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_video_help_list is invalid. Received: " + tag);
      }
      // Internal id 132. Its tag contains "_no_score", which the id 133 tag lacks, so the two
      // views cannot be mixed up by this check.
      case  LAYOUT_LAYOUTVIEWMYCLASSTEACHERCORRECTNOSCORE: {
        if ("layout/layout_view_my_class_teacher_correct_no_score_0".equals(tag)) {
          return new LayoutViewMyClassTeacherCorrectNoScoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_view_my_class_teacher_correct_no_score is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTVIEWMYCLASSTEACHERCORRECTSCORE: {
        if ("layout/layout_view_my_class_teacher_correct_score_0".equals(tag)) {
          return new LayoutViewMyClassTeacherCorrectScoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_view_my_class_teacher_correct_score is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTVIEWSQUAREITEM: {
        if ("layout/layout_view_square_item_0".equals(tag)) {
          return new LayoutViewSquareItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_view_square_item is invalid. Received: " + tag);
      }
      // Internal id 135: "layout/layout_view_square_item_stre_0" differs from the id 136 tag by
      // "_w2". Equals rejects the one when the other is expected.
      case  LAYOUT_LAYOUTVIEWSQUAREITEMSTRE: {
        if ("layout/layout_view_square_item_stre_0".equals(tag)) {
          return new LayoutViewSquareItemStreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_view_square_item_stre is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTVIEWSQUAREITEMSTREW2: {
        if ("layout/layout_view_square_item_stre_w2_0".equals(tag)) {
          return new LayoutViewSquareItemStreW2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_view_square_item_stre_w2 is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTVIEWSQUAREITEMW4: {
        if ("layout/layout_view_square_item_w4_0".equals(tag)) {
          return new LayoutViewSquareItemW4BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_view_square_item_w4 is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTWRITETEXTFRAGMENT: {
        if ("layout/layout_write_text_fragment_0".equals(tag)) {
          return new LayoutWriteTextFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_write_text_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTWRITINGEXPERIENCE: {
        if ("layout/layout_writing_experience_0".equals(tag)) {
          return new LayoutWritingExperienceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_writing_experience is invalid. Received: " + tag);
      }
      // Internal id 140, the highest. (140 - 1) / 50 = 2 confirms it belongs in this method.
      case  LAYOUT_VIEWBOTTOMTIP: {
        if ("layout/view_bottom_tip_0".equals(tag)) {
          return new ViewBottomTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_bottom_tip is invalid. Received: " + tag);
      }
    }
    // Reached for ids outside 101 to 140.
    return null;
  }

  /**
   * Returns the binding for a single root view inflated from the layout identified by the resource
   * id. An unknown layout yields null. A known layout whose view has no tag throws
   * RuntimeException, and a known layout with the wrong tag throws IllegalArgumentException from
   * the group method. Example: if layoutId is R.layout.adapter_square, the lookup gives 94, (94 -
   * 1) / 50 = 1 selects internalGetViewDataBinding1, and case 94 builds AdapterSquareBindingImpl
   * if the tag is "layout/adapter_square_0".
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Translates the resource id into the dense internal id. An id not put in the static block
    // yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero marks an unknown layout. Internal ids start at 1 and no negative value is stored, so
    // this check admits exactly the 140 registered layouts.
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so views from other layouts are never inspected
      // here.
      final Object tag = view.getTag();
      // A known layout whose view has no tag cannot be told apart from a mistagged one, so it
      // fails here, before any group method is called.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split into groups of 50 across the internal lookup methods
      int reqLayoutId = (localizedLayoutId-1)/50;
      // Integer division by 50 maps ids 1 to 50 to 0, 51 to 100 to 1 and 101 to 140 to 2. For
      // example, 1 → 0, 50 → 0, 51 → 1, 101 → 2 and 140 → 2. The split keeps each switch method to
      // at most 50 cases.
      switch(reqLayoutId) {
        case (0) :{
          // Group 0 covers ids 1 to 50.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case (1) :{
          // Group 1 covers ids 51 to 100.
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        case (2) :{
          // Group 2 covers ids 101 to 140. Any computed group other than 0, 1 or 2 has no branch
          // and falls through to null.
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached when the layout is not in INTERNAL_LAYOUT_ID_LOOKUP or when the computed group has
    // no branch.
    return null;
  }

  /**
   * Entry point for layouts inflated into several root views. In this mapper it only validates the
   * first view's tag and returns null for every input that does not throw, so no binding is
   * constructed from a view array here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, so the index below cannot go out
    // of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same translation as in the single-view method: unknown layouts yield 0 and skip the tag
    // check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view in the array is examined; the rest are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // A known layout whose first view has no tag fails with the same message as the
        // single-view method.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for unknown layouts and for known layouts with a tagged first view alike.
    return null;
  }

  /**
   * Translates a tag string such as "layout/activity_about_0" into the matching R.layout resource
   * id, or 0 when the tag is null or unknown. The result is a resource id, not an internal id, so
   * it can be passed straight back to getDataBinder as its layoutId argument.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning before the table lookup means a null tag never forces InnerLayoutIdLookup to
    // initialize and never reaches HashMap.get.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys triggers that class's initialization, which
    // fills all 140 entries. Later calls reuse the filled map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing is guarded by the null check; an unknown tag gives 0, the same "not found" value
    // that the rest of this class uses.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Converts a binding-resource id to its name. The table holds a single entry, so 0 gives "_all"
   * and every other id gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an absent key, and the value is returned without a
    // fallback.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Reports the other mappers this one depends on: a single mapper from the data binding library's
   * baseAdapters package. The list is built on every call, so callers get a fresh list and a fresh
   * mapper instance each time.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single element added on the next line.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the name table used by convertBrIdToString. As a nested class it is initialized only
   * when sKeys is first read, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 1 matches the one entry added below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the only binding-resource id this mapper names.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holds the tag-to-resource table behind getLayoutId. Its entries mirror the tag strings tested
   * in the three switch methods, and each value is the resource id that INTERNAL_LAYOUT_ID_LOOKUP
   * translates back to an internal id. A tag changed in one place but not the other would make
   * getLayoutId and getDataBinder disagree.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the requested 140 up to a power-of-two table of 256 buckets with a resize
     * threshold of 192 at the default load factor. The 140 puts below therefore never trigger a
     * resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(140);

    static {
      // Keys take the form "layout/" + name + "_0", and values are fully qualified R.layout ids.
      // getLayoutId("layout/activity_about_0") returns R.layout.activity_about, which
      // getDataBinder translates to internal id 1.
      sKeys.put("layout/activity_about_0", com.tellazo.alpha.R.layout.activity_about);
      sKeys.put("layout/activity_account_and_safety_0", com.tellazo.alpha.R.layout.activity_account_and_safety);
      sKeys.put("layout/activity_advertisement_lock_0", com.tellazo.alpha.R.layout.activity_advertisement_lock);
      sKeys.put("layout/activity_bind_wechat_0", com.tellazo.alpha.R.layout.activity_bind_wechat);
      // The key and the resource use activity_bindp_hone exactly as spelled elsewhere in this
      // class.
      sKeys.put("layout/activity_bindp_hone_0", com.tellazo.alpha.R.layout.activity_bindp_hone);
      sKeys.put("layout/activity_check_user_0", com.tellazo.alpha.R.layout.activity_check_user);
      sKeys.put("layout/activity_chinese_writing_experience_0", com.tellazo.alpha.R.layout.activity_chinese_writing_experience);
      sKeys.put("layout/activity_class_ranking_0", com.tellazo.alpha.R.layout.activity_class_ranking);
      sKeys.put("layout/activity_connect_bluetooth_0", com.tellazo.alpha.R.layout.activity_connect_bluetooth);
      sKeys.put("layout/activity_consummate_information_0", com.tellazo.alpha.R.layout.activity_consummate_information);
      sKeys.put("layout/activity_contact_me_0", com.tellazo.alpha.R.layout.activity_contact_me);
      sKeys.put("layout/activity_couse_introduce_0", com.tellazo.alpha.R.layout.activity_couse_introduce);
      sKeys.put("layout/activity_forget_password_0", com.tellazo.alpha.R.layout.activity_forget_password);
      sKeys.put("layout/activity_free_writ_home_0", com.tellazo.alpha.R.layout.activity_free_writ_home);
      sKeys.put("layout/activity_home_0", com.tellazo.alpha.R.layout.activity_home);
      sKeys.put("layout/activity_login_0", com.tellazo.alpha.R.layout.activity_login);
      sKeys.put("layout/activity_main_0", com.tellazo.alpha.R.layout.activity_main);
      sKeys.put("layout/activity_message_center_0", com.tellazo.alpha.R.layout.activity_message_center);
      sKeys.put("layout/activity_modify_phone_0", com.tellazo.alpha.R.layout.activity_modify_phone);
      // This key and the longer student keys after it are separate map entries. A lookup matches
      // only the full string, never a prefix.
      sKeys.put("layout/activity_my_class_student_0", com.tellazo.alpha.R.layout.activity_my_class_student);
      sKeys.put("layout/activity_my_class_student_all_report_0", com.tellazo.alpha.R.layout.activity_my_class_student_all_report);
      sKeys.put("layout/activity_my_class_student_assignment_0", com.tellazo.alpha.R.layout.activity_my_class_student_assignment);
      sKeys.put("layout/activity_my_class_student_assignment_show_0", com.tellazo.alpha.R.layout.activity_my_class_student_assignment_show);
      sKeys.put("layout/activity_my_class_student_enter_0", com.tellazo.alpha.R.layout.activity_my_class_student_enter);
      sKeys.put("layout/activity_my_class_student_order_0", com.tellazo.alpha.R.layout.activity_my_class_student_order);
      sKeys.put("layout/activity_my_class_student_record_0", com.tellazo.alpha.R.layout.activity_my_class_student_record);
      sKeys.put("layout/activity_my_class_student_report_0", com.tellazo.alpha.R.layout.activity_my_class_student_report);
      sKeys.put("layout/activity_my_class_student_task_0", com.tellazo.alpha.R.layout.activity_my_class_student_task);
      sKeys.put("layout/activity_my_class_teacher_0", com.tellazo.alpha.R.layout.activity_my_class_teacher);
      sKeys.put("layout/activity_my_class_teacher_assignment_0", com.tellazo.alpha.R.layout.activity_my_class_teacher_assignment);
      sKeys.put("layout/activity_my_class_teacher_assignment_list_0", com.tellazo.alpha.R.layout.activity_my_class_teacher_assignment_list);
      sKeys.put("layout/activity_my_class_teacher_correct_0", com.tellazo.alpha.R.layout.activity_my_class_teacher_correct);
      sKeys.put("layout/activity_my_class_teacher_create_0", com.tellazo.alpha.R.layout.activity_my_class_teacher_create);
      sKeys.put("layout/activity_my_class_teacher_wait_correct_0", com.tellazo.alpha.R.layout.activity_my_class_teacher_wait_correct);
      sKeys.put("layout/activity_my_message_list_0", com.tellazo.alpha.R.layout.activity_my_message_list);
      sKeys.put("layout/activity_network_check_0", com.tellazo.alpha.R.layout.activity_network_check);
      sKeys.put("layout/activity_offline_practice_0", com.tellazo.alpha.R.layout.activity_offline_practice);
      sKeys.put("layout/activity_origin_chinese_characters_0", com.tellazo.alpha.R.layout.activity_origin_chinese_characters);
      sKeys.put("layout/activity_outline_0", com.tellazo.alpha.R.layout.activity_outline);
      sKeys.put("layout/activity_paint_list_0", com.tellazo.alpha.R.layout.activity_paint_list);
      sKeys.put("layout/activity_personal_center_0", com.tellazo.alpha.R.layout.activity_personal_center);
      sKeys.put("layout/activity_picture_select_0", com.tellazo.alpha.R.layout.activity_picture_select);
      sKeys.put("layout/activity_practice_record_0", com.tellazo.alpha.R.layout.activity_practice_record);
      sKeys.put("layout/activity_question_0", com.tellazo.alpha.R.layout.activity_question);
      sKeys.put("layout/activity_report_share_0", com.tellazo.alpha.R.layout.activity_report_share);
      sKeys.put("layout/activity_report_share_new_0", com.tellazo.alpha.R.layout.activity_report_share_new);
      sKeys.put("layout/activity_select_font_0", com.tellazo.alpha.R.layout.activity_select_font);
      sKeys.put("layout/activity_self_test_description_0", com.tellazo.alpha.R.layout.activity_self_test_description);
      sKeys.put("layout/activity_self_test_detail_0", com.tellazo.alpha.R.layout.activity_self_test_detail);
      sKeys.put("layout/activity_setting_0", com.tellazo.alpha.R.layout.activity_setting);
      sKeys.put("layout/activity_share_writing_0", com.tellazo.alpha.R.layout.activity_share_writing);
      // Maps the tag checked in the id 52 case back to R.layout.activity_sp.
      sKeys.put("layout/activity_sp_0", com.tellazo.alpha.R.layout.activity_sp);
      sKeys.put("layout/activity_stage_main_0", com.tellazo.alpha.R.layout.activity_stage_main);
      sKeys.put("layout/activity_stage_self_test_report_0", com.tellazo.alpha.R.layout.activity_stage_self_test_report);
      sKeys.put("layout/activity_stage_test_details_0", com.tellazo.alpha.R.layout.activity_stage_test_details);
      sKeys.put("layout/activity_study_report_0", com.tellazo.alpha.R.layout.activity_study_report);
      sKeys.put("layout/activity_teacher_correction_work_0", com.tellazo.alpha.R.layout.activity_teacher_correction_work);
      sKeys.put("layout/activity_test_0", com.tellazo.alpha.R.layout.activity_test);
      sKeys.put("layout/activity_today_task_0", com.tellazo.alpha.R.layout.activity_today_task);
      sKeys.put("layout/activity_today_task_settings_0", com.tellazo.alpha.R.layout.activity_today_task_settings);
      sKeys.put("layout/activity_trend_detail_0", com.tellazo.alpha.R.layout.activity_trend_detail);
      sKeys.put("layout/activity_use_help_0", com.tellazo.alpha.R.layout.activity_use_help);
      sKeys.put("layout/activity_user_agreement_0", com.tellazo.alpha.R.layout.activity_user_agreement);
      sKeys.put("layout/activity_video_help_0", com.tellazo.alpha.R.layout.activity_video_help);
      sKeys.put("layout/activity_video_play_0", com.tellazo.alpha.R.layout.activity_video_play);
      sKeys.put("layout/activity_write_out_0", com.tellazo.alpha.R.layout.activity_write_out);
      sKeys.put("layout/activity_writing_0", com.tellazo.alpha.R.layout.activity_writing);
      sKeys.put("layout/activity_writing_tips_guide_0", com.tellazo.alpha.R.layout.activity_writing_tips_guide);
      sKeys.put("layout/activity_writing_track_synchronization_0", com.tellazo.alpha.R.layout.activity_writing_track_synchronization);
      sKeys.put("layout/adapter_change_score_0", com.tellazo.alpha.R.layout.adapter_change_score);
      sKeys.put("layout/adapter_class_assignment_list_0", com.tellazo.alpha.R.layout.adapter_class_assignment_list);
      sKeys.put("layout/adapter_class_ranking_0", com.tellazo.alpha.R.layout.adapter_class_ranking);
      sKeys.put("layout/adapter_clock_record_0", com.tellazo.alpha.R.layout.adapter_clock_record);
      sKeys.put("layout/adapter_date_dialog_week_days_0", com.tellazo.alpha.R.layout.adapter_date_dialog_week_days);
      sKeys.put("layout/adapter_dev_view_0", com.tellazo.alpha.R.layout.adapter_dev_view);
      sKeys.put("layout/adapter_experience_0", com.tellazo.alpha.R.layout.adapter_experience);
      sKeys.put("layout/adapter_home_column_0", com.tellazo.alpha.R.layout.adapter_home_column);
      // The "_2" before "_0" belongs to the layout name adapter_home_column_2.
      sKeys.put("layout/adapter_home_column_2_0", com.tellazo.alpha.R.layout.adapter_home_column_2);
      sKeys.put("layout/adapter_mark_comment_0", com.tellazo.alpha.R.layout.adapter_mark_comment);
      sKeys.put("layout/adapter_my_message_list_0", com.tellazo.alpha.R.layout.adapter_my_message_list);
      sKeys.put("layout/adapter_offline_practice_0", com.tellazo.alpha.R.layout.adapter_offline_practice);
      sKeys.put("layout/adapter_origin_chinese_0", com.tellazo.alpha.R.layout.adapter_origin_chinese);
      sKeys.put("layout/adapter_origin_chinese_bg_0", com.tellazo.alpha.R.layout.adapter_origin_chinese_bg);
      sKeys.put("layout/adapter_origin_chinese_item_0", com.tellazo.alpha.R.layout.adapter_origin_chinese_item);
      // The key keeps the name's own "_w_1080" and adds the shared "_0" suffix.
      sKeys.put("layout/adapter_origin_chinese_item_w_1080_0", com.tellazo.alpha.R.layout.adapter_origin_chinese_item_w_1080);
      sKeys.put("layout/adapter_outline_column_0", com.tellazo.alpha.R.layout.adapter_outline_column);
      sKeys.put("layout/adapter_outline_content_0", com.tellazo.alpha.R.layout.adapter_outline_content);
      sKeys.put("layout/adapter_outline_content_item_0", com.tellazo.alpha.R.layout.adapter_outline_content_item);
      sKeys.put("layout/adapter_paint_list_0", com.tellazo.alpha.R.layout.adapter_paint_list);
      sKeys.put("layout/adapter_practice_record_0", com.tellazo.alpha.R.layout.adapter_practice_record);
      sKeys.put("layout/adapter_search_paint_list_0", com.tellazo.alpha.R.layout.adapter_search_paint_list);
      sKeys.put("layout/adapter_select_date_week_0", com.tellazo.alpha.R.layout.adapter_select_date_week);
      sKeys.put("layout/adapter_share_work_writing_0", com.tellazo.alpha.R.layout.adapter_share_work_writing);
      sKeys.put("layout/adapter_square_0", com.tellazo.alpha.R.layout.adapter_square);
      // The 4 in this key is part of the layout name adapter_square_4_study_report.
      sKeys.put("layout/adapter_square_4_study_report_0", com.tellazo.alpha.R.layout.adapter_square_4_study_report);
      sKeys.put("layout/adapter_square_four_0", com.tellazo.alpha.R.layout.adapter_square_four);
      sKeys.put("layout/adapter_square_two_0", com.tellazo.alpha.R.layout.adapter_square_two);
      sKeys.put("layout/adapter_strengthen_practice_0", com.tellazo.alpha.R.layout.adapter_strengthen_practice);
      sKeys.put("layout/adapter_studio_grade_select_0", com.tellazo.alpha.R.layout.adapter_studio_grade_select);
      sKeys.put("layout/adapter_synthesize_comment_0", com.tellazo.alpha.R.layout.adapter_synthesize_comment);
      sKeys.put("layout/adapter_task_settings_column_0", com.tellazo.alpha.R.layout.adapter_task_settings_column);
      sKeys.put("layout/adapter_task_settings_column_item_0", com.tellazo.alpha.R.layout.adapter_task_settings_column_item);
      sKeys.put("layout/adapter_task_settings_content_0", com.tellazo.alpha.R.layout.adapter_task_settings_content);
      sKeys.put("layout/adapter_task_settings_content_view_0", com.tellazo.alpha.R.layout.adapter_task_settings_content_view);
      sKeys.put("layout/adapter_teacher_correction_work_student_list_0", com.tellazo.alpha.R.layout.adapter_teacher_correction_work_student_list);
      sKeys.put("layout/fragment_out_content_0", com.tellazo.alpha.R.layout.fragment_out_content);
      // No underscore separates "description" from its digit here, which matches the tag tested in
      // the id 107 case.
      sKeys.put("layout/fragment_self_test_description1_0", com.tellazo.alpha.R.layout.fragment_self_test_description1);
      sKeys.put("layout/fragment_self_test_description2_0", com.tellazo.alpha.R.layout.fragment_self_test_description2);
      sKeys.put("layout/fragment_study_date_0", com.tellazo.alpha.R.layout.fragment_study_date);
      // The writing-model keys put an underscore before the digit, unlike the tips keys a few
      // lines down. Each key must match its case's tag character for character.
      sKeys.put("layout/fragment_writing_model_1_0", com.tellazo.alpha.R.layout.fragment_writing_model_1);
      sKeys.put("layout/fragment_writing_model_2_0", com.tellazo.alpha.R.layout.fragment_writing_model_2);
      sKeys.put("layout/fragment_writing_model_3_0", com.tellazo.alpha.R.layout.fragment_writing_model_3);
      sKeys.put("layout/fragment_writing_model_4_0", com.tellazo.alpha.R.layout.fragment_writing_model_4);
      sKeys.put("layout/fragment_writing_model_5_0", com.tellazo.alpha.R.layout.fragment_writing_model_5);
      sKeys.put("layout/fragment_writing_synchronization_0", com.tellazo.alpha.R.layout.fragment_writing_synchronization);
      sKeys.put("layout/fragment_writing_tips1_0", com.tellazo.alpha.R.layout.fragment_writing_tips1);
      sKeys.put("layout/fragment_writing_tips2_0", com.tellazo.alpha.R.layout.fragment_writing_tips2);
      sKeys.put("layout/fragment_writing_tips3_0", com.tellazo.alpha.R.layout.fragment_writing_tips3);
      sKeys.put("layout/fragment_writing_tips4_0", com.tellazo.alpha.R.layout.fragment_writing_tips4);
      sKeys.put("layout/fragment_writing_tips5_0", com.tellazo.alpha.R.layout.fragment_writing_tips5);
      sKeys.put("layout/fragment_writing_tips6_0", com.tellazo.alpha.R.layout.fragment_writing_tips6);
      sKeys.put("layout/item_blue_tooth_equipment_0", com.tellazo.alpha.R.layout.item_blue_tooth_equipment);
      sKeys.put("layout/item_bottom_round_tip_0", com.tellazo.alpha.R.layout.item_bottom_round_tip);
      sKeys.put("layout/item_bottom_tip_0", com.tellazo.alpha.R.layout.item_bottom_tip);
      sKeys.put("layout/item_date_choice_0", com.tellazo.alpha.R.layout.item_date_choice);
      sKeys.put("layout/item_my_class_student_assignment_enter_0", com.tellazo.alpha.R.layout.item_my_class_student_assignment_enter);
      sKeys.put("layout/item_my_class_teacher_wait_correct_0", com.tellazo.alpha.R.layout.item_my_class_teacher_wait_correct);
      sKeys.put("layout/item_report_list_0", com.tellazo.alpha.R.layout.item_report_list);
      sKeys.put("layout/item_stage_list_text_view_0", com.tellazo.alpha.R.layout.item_stage_list_text_view);
      sKeys.put("layout/item_stage_test_view_0", com.tellazo.alpha.R.layout.item_stage_test_view);
      sKeys.put("layout/item_video_help_list_0", com.tellazo.alpha.R.layout.item_video_help_list);
      // The "_no_score" and "_score" keys differ only in the "no_" part, and HashMap treats them
      // as unrelated strings.
      sKeys.put("layout/layout_view_my_class_teacher_correct_no_score_0", com.tellazo.alpha.R.layout.layout_view_my_class_teacher_correct_no_score);
      sKeys.put("layout/layout_view_my_class_teacher_correct_score_0", com.tellazo.alpha.R.layout.layout_view_my_class_teacher_correct_score);
      sKeys.put("layout/layout_view_square_item_0", com.tellazo.alpha.R.layout.layout_view_square_item);
      sKeys.put("layout/layout_view_square_item_stre_0", com.tellazo.alpha.R.layout.layout_view_square_item_stre);
      sKeys.put("layout/layout_view_square_item_stre_w2_0", com.tellazo.alpha.R.layout.layout_view_square_item_stre_w2);
      sKeys.put("layout/layout_view_square_item_w4_0", com.tellazo.alpha.R.layout.layout_view_square_item_w4);
      sKeys.put("layout/layout_write_text_fragment_0", com.tellazo.alpha.R.layout.layout_write_text_fragment);
      sKeys.put("layout/layout_writing_experience_0", com.tellazo.alpha.R.layout.layout_writing_experience);
      // The final entry, for internal id 140's layout. After it, the map holds 140 keys, one for
      // each layout registered in INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/view_bottom_tip_0", com.tellazo.alpha.R.layout.view_bottom_tip);
    }
  }
}
