/*
 * Builds the settings screen. onCreate reads the channel meta-data and checks the watermark
 * purchase through BillingHelper. initViews then binds each row to a listener and hides rows
 * according to the pay state, channel, language tag and API level. Rows that offer a choice share
 * one dialog opened by showEditorDialog, which fills its list in initListItems from the static
 * listMode and marks the stored preference. The language receiver is registered in onResume and
 * unregistered in onPause, and the back key first closes that dialog and may start MainActivity
 * when the screen was launched from a push.
 */
package com.zalvito.videoslideshow.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvito.videoslideshow.VideoEditorApplication;
import com.zalvito.videoslideshow.tool.AppLogger;
import com.zalvito.videoslideshow.tool.LanguageUtil;
import com.zalvito.videoslideshow.tool.MySwichView;
import com.zalvito.videoslideshow.tool.SettingPrefs;
import com.zalvito.videoslideshow.umengpush.PushLaunchHelper;
import com.zalvito.videoslideshow.util.LocaleHelper;
import com.photo.billing.iab.BillingHelper;
import com.umeng.analytics.MobclickAgent;
import com.videoeditor.videoslideshow.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.xvideo.videoeditor.database.ConfigServer;

/**
 * Acts as its own click listener only for the four follow buttons; every other row gets a
 * dedicated listener object that receives this activity.
 */
public class SettingActivity extends Activity implements View.OnClickListener {
	// 设置列表显示模式 1为导出模式;2为导出路径;3为语言版本;4为推送消息;5为方形模式
	static int listMode = 1;
    /** The setting back button. */
    private Button backButton;

    /** The setting title. */
    TextView titleView = null;

    /** The facebook button. */
    private Button facebookButton;

    /** The twitter button. */
    private Button twitterButton;

    /** The instagram button. */
    private Button instagramButton;

    /** The youtube button. */
    private Button youtubeButton;

    /** The renderscript switch */
    MySwichView renderScriptSwitch;

    /** pendingFlag */
    boolean pendingFlag = false;

    /** State_free */
    final int stateFree = 0;

    /** State_pro */
    final int statePro = 1;

    /** stateMaster */
    final int stateMaster = 2;

    /** stateWipedOff */
    final int stateWipedOff = 3;

    /** payState */
    int payState = stateFree;

    /** The editor dialog. */
    Dialog editorDialog = null;

    /** The mode items. */
    List<HashMap<String, String>> modeItems = new ArrayList<HashMap<String, String>>();

    /** The path items. */
    List<HashMap<String, String>> pathItems = new ArrayList<HashMap<String, String>>();

    /** The language items */
    List<HashMap<String, String>> languageItems = new ArrayList<HashMap<String, String>>();

    /**
     * Cached rows for listMode 4; row 0 is the open option and row 1 the close option, matching
     * how initListItems maps the stored push setting.
     */
    List<HashMap<String, String>> pushItems = new ArrayList<HashMap<String, String>>();

    /**
     * Cached rows for listMode 5; row 0 stands for square mode on and row 1 for off.
     */
    List<HashMap<String, String>> squareModeItems = new ArrayList<HashMap<String, String>>();

    /** The editor title. */
    TextView editorTitle = null;

    /** Application ui handler */
    Handler uiHandler = new Handler();


    /** The editor list view. */
    private ListView editorListView;
    /**
     * Set to this activity in onCreate before initViews runs, because initViews passes it to the
     * language tag lookup.
     */
    Context context;
    /**
     * Read from the UMENG_CHANNEL manifest meta-data in onCreate; initViews compares it with one
     * channel name to hide both purchase rows.
     */
    String channel;

    /** The color egg button. */
    private Button colorEggButton;

    /** The setting buy pro layout. */
    private LinearLayout buyProBetaLayout;
    private TextView proBetaText;
    LinearLayout wipeoffWatermarkLayout;

    /** The setting editor layout. */
    private LinearLayout editorLayout;

    /** The setting path layout. */
    private LinearLayout pathLayout;
    private LinearLayout languageLayout;
    private LinearLayout feedbackLayout;
    private LinearLayout rateLayout;
    private RelativeLayout updateLayout;
    private ImageView updateBadge;
    private LinearLayout aboutLayout;
    private LinearLayout guideLayout;
    private LinearLayout tipsLayout;
    private LinearLayout changelogLayout;
    private LinearLayout helpLayout;
    private LinearLayout fxLayout;

    private LinearLayout pushLayout;

    private LinearLayout squareModeLayout;

    /**
     * Recreated on each initListItems call and bound to whichever cached list listMode selects.
     */
    SettingListAdapter listAdapter;
    int selectedIndex;

    /**
     * Set at the end of onCreate from the launching intent; only onKeyDown reads it.
     */
    boolean openedFromPush = false;

    /** Initialize the ui views. */
    public void initViews()
    {
        // One listener instance serves both the back button and the title, so tapping either has
        // the same effect.
        BackAndTitleClickListener backAndTitleListener = new BackAndTitleClickListener(this);
        backButton = (Button) findViewById(R.id.bt_back);
        backButton.setOnClickListener(backAndTitleListener);

        titleView = (TextView) findViewById(R.id.textViewTitle);
        titleView.setOnClickListener(backAndTitleListener);

        facebookButton = (Button) findViewById(R.id.setting_follow_facebook);
        twitterButton = (Button) findViewById(R.id.setting_follow_twitter);
        instagramButton = (Button) findViewById(R.id.setting_follow_instagram);
        youtubeButton = (Button) findViewById(R.id.setting_follow_youtube);


        colorEggButton = (Button) findViewById(R.id.btn_color_egg);
        colorEggButton.setOnClickListener(new ColorEggClickListener(this));
        buyProBetaLayout = (LinearLayout) findViewById(R.id.ln_setting_buyprobeta);
        proBetaText = (TextView) findViewById(R.id.tex_setting_probeta);
        wipeoffWatermarkLayout = (LinearLayout) findViewById(R.id.ln_wipeoff_watermark);
        // The pay state comes from the first version flag that matches, in the order pro or
        // pro-beta, master, no-watermark; a build matching none keeps stateFree and hides the buy
        // row.
        if (VideoEditorApplication.isProVersion() || VideoEditorApplication.isProBetaVersion())
        {
            payState = statePro;
            proBetaText.setText(R.string.setting_pay);
        }
        else if (VideoEditorApplication.isMasterVersion())
        {
            payState = stateMaster;
            proBetaText.setText(R.string.setting_master);
            buyProBetaLayout.setVisibility(View.GONE);
        }

        else if (VideoEditorApplication.isNoWatermarkVersion())
        {
            payState = stateWipedOff;
            buyProBetaLayout.setVisibility(View.GONE);
        }
        else
        {
            buyProBetaLayout.setVisibility(View.GONE);
        }
        // The watermark row is hidden here whatever the pay state, and nothing below makes it
        // visible again; the later branches only attach listeners or hide it again.
        wipeoffWatermarkLayout.setVisibility(View.GONE);

        editorLayout = (LinearLayout) findViewById(R.id.ln_setting_editor);
        pathLayout = (LinearLayout) findViewById(R.id.ln_setting_path);
        languageLayout = (LinearLayout) findViewById(R.id.ln_setting_language);
        rateLayout = (LinearLayout) findViewById(R.id.ln_setting_rate);
        updateLayout = (RelativeLayout) findViewById(R.id.ln_setting_update);
        updateBadge = (ImageView) findViewById(R.id.iv_need_update_setting);
        aboutLayout = (LinearLayout) findViewById(R.id.ln_setting_about);
        pushLayout = (LinearLayout) findViewById(R.id.ln_setting_push_z);

        guideLayout = (LinearLayout) findViewById(R.id.ln_setting_guide);
        feedbackLayout = (LinearLayout) findViewById(R.id.ln_setting_feekback);
        tipsLayout = (LinearLayout) findViewById(R.id.ln_setting_tips);
        helpLayout = (LinearLayout) findViewById(R.id.ln_setting_help);
        changelogLayout = (LinearLayout) findViewById(R.id.ln_setting_changelog);

        // While the watermark is not marked removed, a purchased SKU equal to the
        // wipe-off-watermark SKU hides the row; otherwise the watermark row gets a purchase
        // listener when billing is enabled, and the buy row gets one when it is not.
        if (!VideoEditorApplication.watermarkRemoved)
        {
            if (BillingHelper
                    .getInstance()
                    .queryPurchasedSku(this,
                            "android.xvideostdio.billing.wipeoffwatermark")
                    .equals("android.xvideostdio.billing.wipeoffwatermark"))
                wipeoffWatermarkLayout.setVisibility(View.GONE);
            else{
                if (VideoEditorApplication.billingEnabled)
                    wipeoffWatermarkLayout.setOnClickListener(new WatermarkClickListener(this));
                else
                    buyProBetaLayout.setOnClickListener(new BuyProBetaClickListener(this));
            }
        }
        else
        {
            wipeoffWatermarkLayout.setVisibility(View.GONE);
        }

        // The feedback row is hidden unconditionally, and the tips row below is hidden right after
        // its listener is attached.
        feedbackLayout.setVisibility(View.GONE);
        editorLayout.setOnClickListener(new EditorClickListener(this));
        pathLayout.setOnClickListener(new PathClickListener(this));
        if (LanguageUtil.isLanguageSettingEnabled()) {
            languageLayout.setOnClickListener(new LanguageClickListener(this));
        } else {
            languageLayout.setVisibility(View.GONE);
        }

        rateLayout.setOnClickListener(new RateClickListener(this));
        // The download URL prefers the stored app_down_url value. Only when that key is absent
        // does the default depend on the language tag: zh-CN gets the config server path and every
        // other tag gets the application default.
        String update_url = null;
        SharedPreferences update_info = getSharedPreferences("update_info", Context.MODE_PRIVATE);
        String localLanguage = LocaleHelper.getLanguageTag(context);
        if (localLanguage.equals("zh-CN"))
            update_url = update_info.getString("app_down_url", ConfigServer.SERVER_URL + "/download/X-VideoEditor_latest.apk");
        else
            update_url = update_info.getString("app_down_url", VideoEditorApplication.defaultDownloadUrl);
        // need_update defaults to false, so the badge only shows once true has been stored under
        // that key; the same flag and URL are handed to the update listener.
        Boolean need_update = update_info.getBoolean("need_update",
                false);
        if (need_update) {
            updateBadge.setVisibility(View.VISIBLE);
        }

        updateLayout.setOnClickListener(new UpdateClickListener(this, need_update, update_url));
        aboutLayout.setOnClickListener(new AboutClickListener(this));

        facebookButton.setOnClickListener(this);
        twitterButton.setOnClickListener(this);
        instagramButton.setOnClickListener(this);
        youtubeButton.setOnClickListener(this);

        guideLayout.setOnClickListener(new GuideClickListener(this));


        tipsLayout.setOnClickListener(new TipsClickListener(this));
        tipsLayout.setVisibility(View.GONE);
        changelogLayout.setOnClickListener(new ChangelogClickListener(this));

        fxLayout = (LinearLayout) findViewById(R.id.ln_setting_fx);


        helpLayout.setOnClickListener(new HelpClickListener(this));
        // On API 14 and above the render script switch mirrors the useRenderScript preference,
        // which defaults to on, but it shows off while the activity is finishing; below API 14 the
        // switch is never looked up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        {
            fxLayout.setVisibility(View.GONE);

            renderScriptSwitch = (MySwichView) findViewById(R.id.myswichview);

            SharedPreferences preferences = VideoEditorApplication.getPreferences();
            if (preferences.getBoolean("useRenderScript", true) && !isFinishing())
            {
                renderScriptSwitch.setValue(true);
            }
            else
            {
                renderScriptSwitch.setValue(false);
            }
            renderScriptSwitch.setOnValueChangedListener(new RenderScriptSwitchListener(this));
        }
        else
        {
            fxLayout.setVisibility(View.GONE);
        }

        if (localLanguage.equals("zh-CN")) {
            youtubeButton.setVisibility(View.GONE);
        } else {
            youtubeButton.setVisibility(View.GONE);
        }

        // For this one channel both purchase rows are hidden, overriding the pay-state choices
        // above.
        if (channel.equals("CHUANYIN")) {
            wipeoffWatermarkLayout.setVisibility(View.GONE);
            buyProBetaLayout.setVisibility(View.GONE);
        }

        // The push and square-mode rows always get listeners, with no version or channel check.
        pushLayout.setOnClickListener(new PushClickListener(this));

        squareModeLayout = (LinearLayout)findViewById(R.id.ln_square_mode);
        squareModeLayout.setOnClickListener(new SquareModeClickListener(this));
    }

    /** Initialize list items. */
    public void initListItems()
    {
        // The item maps are created only while their list is empty, so later dialogs reuse the
        // same maps and only the adapter is new.
        listAdapter = new SettingListAdapter(this, context);
        SharedPreferences preferences = VideoEditorApplication.getPreferences();
        switch (listMode) {
            case 1:
                if (modeItems.size() == 0) {
                    String[] mode = {context.getString(R.string.export_mode_manual),
                            context.getString(R.string.export_mode_fast),
                            context.getString(R.string.export_mode_hd)};
                    for (int i = 0; i < mode.length; i++) {
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("text", String.valueOf(mode[i]));
                        map.put("check", "");
                        modeItems.add(map);

                    }
                }
                editorTitle.setText(R.string.set_quality_info1);
                listAdapter.setItems(modeItems);
                // The stored export_type is used directly as the row index, so it must stay
                // between 0 and 2; for example, 2 marks the third entry, the HD mode.
                int index = preferences.getInt("export_type", 0);
                HashMap<String, String> map = (HashMap<String, String>) listAdapter.getItemAt(index);
                map.put("check", "true");
                break;
            case 2:
                boolean system_version_over_4_4 = VideoEditorApplication.kitKatOrAbove;
                if (pathItems.size() == 0) {
                    String[] path = context.getResources().getStringArray(R.array.set_path_list);
                    // Only the first path is offered below Android 4.4
                    int path_list_count = system_version_over_4_4 ? path.length : 1;
                    pathItems.clear();
                    for (int i = 0; i < path_list_count; i++) {
                        HashMap<String, String> map2 = new HashMap<String, String>();
                        map2.put("text", String.valueOf(path[i]));
                        map2.put("check", "");
                        map2.put("ispress", "");
                        pathItems.add(map2);

                    }
                }
                editorTitle.setText(R.string.export_output_set);
                listAdapter.setItems(pathItems);
                // A stored index past the end falls back to the first path; for example, a stored
                // 2 on a device below 4.4, where pathItems has one entry, marks row 0.
                int indexPath = preferences.getInt("output_path_type", 0);
                if (indexPath >= pathItems.size()) {
                    indexPath = 0;
                }
                HashMap<String, String> map2 = (HashMap<String, String>) listAdapter.getItemAt(indexPath);
                map2.put("check", "true");
                break;
            case 3:
                if (languageItems.size() == 0) {
                    String[] items = {getResources().getString(R.string.setting_language_auto),
                            getResources().getString(R.string.setting_language_english)};
                    for (int i = 0; i < items.length; i++) {
                        HashMap<String, String> map3 = new HashMap<String, String>();
                        map3.put("text", String.valueOf(items[i]));
                        map3.put("check", "");
                        languageItems.add(map3);
                    }
                }
                editorTitle.setText(R.string.setting_language);
                listAdapter.setItems(languageItems);
                // LanguageUtil supplies the index, and only two rows exist, automatic at 0 and
                // English at 1.
                int languageIndex = LanguageUtil.getLanguageIndex(context);
                HashMap<String, String> map3 = (HashMap<String, String>) listAdapter.getItemAt(languageIndex);
                map3.put("check", "true");
                break;
            case 4:
                if (pushItems.size() == 0) {
                    String[] items = {getResources().getString(R.string.setting_push_message_open),
                            getResources().getString(R.string.setting_push_message_close)};
                    for (int i = 0; i < items.length; i++) {
                        HashMap<String, String> map4 = new HashMap<String, String>();
                        map4.put("text", String.valueOf(items[i]));
                        map4.put("check", "");
                        pushItems.add(map4);
                    }
                }
                editorTitle.setText(R.string.setting_push_message);
                listAdapter.setItems(pushItems);
                int pushIndex = 0;
                // Only the exact string false selects the close row at index 1; null or any other
                // value leaves the open row at index 0.
                String push = SettingPrefs.getPushSetting(context);
                if(push!= null && push.equals("false"))
                    pushIndex = 1;
                HashMap<String, String> map4 = (HashMap<String, String>) listAdapter.getItemAt(pushIndex);
                map4.put("check", "true");
                break;
            case 5:
                if (squareModeItems.size() == 0) {
                    String[] items = {getResources().getString(R.string.setting_square_mode_no),
                            getResources().getString(R.string.setting_square_mode_off)};
                    for (int i = 0; i < items.length; i++) {
                        HashMap<String, String> map5 = new HashMap<String, String>();
                        map5.put("text", String.valueOf(items[i]));
                        map5.put("check", "");
                        squareModeItems.add(map5);
                    }
                }
                editorTitle.setText(R.string.setting_square_mode);
                listAdapter.setItems(squareModeItems);
                int squareIndex = 0;
                // Square mode on marks row 0 and off marks row 1.
                boolean isSquareModeOn = SettingPrefs.isSquareModeOn(context);
                if(!isSquareModeOn)
                    squareIndex = 1;
                HashMap<String, String> map5 = (HashMap<String, String>) listAdapter.getItemAt(squareIndex);
                map5.put("check", "true");
                break;
            // For any other listMode the method returns here, so editorListView gets neither the
            // new adapter nor the click listener.
            default:
                return;
        }

        // notifyDataSetChanged makes the list redraw with the check mark set in the chosen branch.
        editorListView.setAdapter(listAdapter);
        editorListView.setOnItemClickListener(new SettingItemClickListener(this));
        listAdapter.notifyDataSetChanged();
    }

    /** Show main dialog. */
    public void showMainDialog() {
        // MainActivity.useNewDialogLayout picks one of two layouts; the dialog closes on an
        // outside touch, and the dimming is applied before the OK listener is attached and the
        // dialog shown.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = !MainActivity.useNewDialogLayout
                ? inflater.inflate(R.layout.main_activity_dialog, null)
                : inflater.inflate(R.layout.main_activity_dialog_new, null);
        Dialog dialog = new Dialog(context, R.style.Transparent);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        setDimAmount(dialog, 0.7f);
        Button okButton = (Button) dialog.findViewById(R.id.bt_dialog_ok);
        okButton.setOnClickListener(new MainDialogOkListener(this, dialog));
        dialog.show();
    }

    /** Set dialog dim amount. */
    public static void setDimAmount(Dialog dialog, float dim) {
        // dimAmount runs from 0 for no dimming to 1 for fully dark, so the 0.7 passed by
        // showMainDialog darkens the content behind the dialog most of the way.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.dimAmount = dim; // 黑暗度
        dialog.getWindow().setAttributes(params);
    }

    /*
    	 * Open url.
    	 */
    final void openUrl(String url) {
        // A null url is ignored; otherwise an ACTION_VIEW intent lets the system choose an app for
        // the URI scheme, so a market URI goes to a store app.
        if (url != null) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            context.startActivity(intent);
        }
    }

    /**
     * payPara 1 fills the dialog with the pro texts and 2 with the master texts; any other value
     * keeps the layout's own texts, and the same value is passed on to the OK listener.
     */
    final void showPayDialog(int payPara) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_pay_beta, null);
        Button okButton = (Button) view.findViewById(R.id.bt_dialog_ok);
        Button cancelButton = (Button) view.findViewById(R.id.bt_dialog_cancel);
        TextView contentText = (TextView) view.findViewById(R.id.text_content_tips);
        TextView headerTipsText = (TextView) view.findViewById(R.id.text_header_tips);
        Dialog dialog = new Dialog(this, R.style.Transparent);
        dialog.setContentView(view);
        switch (payPara) {
            case 1:
                okButton.setText(R.string.setting_pay);
                headerTipsText.setText(R.string.setting_pay);
                contentText.setText(R.string.setting_pro_content);
                break;
            case 2:
                okButton.setText(R.string.setting_master);
                headerTipsText.setText(R.string.setting_master);
                contentText.setText(R.string.setting_master_content);
                break;
        }

        cancelButton.setOnClickListener(new PayDialogCancelListener(this, dialog));
        okButton.setOnClickListener(new PayDialogOkListener(this, dialog, payPara));

        dialog.show();
    }


    /** Show editor dialog. */
    final void showEditorDialog() {
        // If the dialog is already showing nothing happens, so repeated taps do not stack dialogs;
        // otherwise a freshly inflated view and a new dialog replace the previous ones.
        if (editorDialog != null
                && editorDialog.isShowing()) {
        } else {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.setting_editor_dialog, null);
            editorDialog = null;
            editorDialog = new Dialog(this, R.style.Transparent);
            // editorTitle and editorListView must be assigned before initListItems runs, because
            // it writes the title and sets the adapter on them.
            editorTitle = (TextView) view
                    .findViewById(R.id.tv_set_time_title);
            editorDialog.setContentView(view);
            editorListView = (ListView) view.findViewById(R.id.st_editor_listview);
            initListItems();
            editorDialog.setCanceledOnTouchOutside(true);
            editorDialog.show();
        }
    }

    /*
     * Report default language.
     */
    final void reportDefaultLanguage() {
        // The event value joins language and country with an underscore; for example, en and US
        // give en_US, and an empty country leaves en_.
        String country = Locale.getDefault().getCountry();
        String language = Locale.getDefault().getLanguage();
        /*umeng statistics*/
        MobclickAgent.onEvent(context, "SETTING_LANGUAGE_DEFAULT", language + "_" + country);
    }

    /*
     * broadcast for receiving language change message
     */
    private BroadcastReceiver languageReceiver = new LanguageChangeReceiver(this);

    /* (non-Javadoc)
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity);
        // The handler is created before the billing setup below, which receives it.
        handler = new Handler();
        context = this;
        // The channel comes from manifest meta-data; a NameNotFoundException is only printed, and
        // channel keeps its previous value.
        try {
            ApplicationInfo appInfo = this.getPackageManager()
                    .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            channel = appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // When billing is supported, an already purchased watermark SKU sets the application-wide
        // watermarkRemoved flag; otherwise billing is set up with this handler and the value 4,
        // but only if billing is enabled. When billing is unsupported nothing happens here.
        if(!VideoEditorApplication.watermarkRemoved)
        {
            if(!BillingHelper.isSupported()){

            }else if (BillingHelper
                    .getInstance()
                    .queryPurchasedSku(this,
                            "android.xvideostdio.billing.wipeoffwatermark")
                    .equals("android.xvideostdio.billing.wipeoffwatermark")){
                VideoEditorApplication.watermarkRemoved = true;
            }else{
                if (VideoEditorApplication.billingEnabled) {
                    BillingHelper.getInstance().setup(this, handler,4);
                }
            }
        }
        // initViews runs after the purchase check, so its watermark branch sees the flag as
        // updated above.
        initViews();
        openedFromPush = PushLaunchHelper.isFromPush(context, getIntent());
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // An open editor dialog is closed first, and the method returns before super, so
                // this press does not leave the activity.
                if (editorDialog != null
                        && editorDialog.isShowing()) {
                    editorDialog.dismiss();
                    return false;
                }
                // When the screen was launched from a push and the stored main activity state is
                // the string false, MainActivity is started before the default back handling runs.
                if(openedFromPush && SettingPrefs.getMainActivityState(context).equals("false")){
                    Intent intent = new Intent();
                    intent.setClass(this, MainActivity.class);
                    startActivity(intent);
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onPause()
     */
    @Override
    public void onPause() {
        super.onPause();
        /*umeng statistics*/
        MobclickAgent.onPause(this);
        // Unregistering here pairs with the registration in onResume, so the receiver is
        // registered only between resume and pause and never twice.
        unregisterReceiver(languageReceiver);
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onResume()
     */
    @Override
    public void onResume() {
        super.onResume();
        /*umeng statistics*/
        MobclickAgent.onResume(this);

        //国际化
        IntentFilter filter = new IntentFilter();
        // Only broadcasts carrying this action reach languageReceiver.
        filter.addAction("SETTING_LANGUAGE_BROADER");

        registerReceiver(languageReceiver, filter);
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppLogger.info("onActivityResult","onActivityResult(" + requestCode + "," + resultCode + "," + data);
        // Results go to the billing helper only while the watermark is not removed and billing is
        // supported; super runs only when the helper does not consume the result.
        if(!VideoEditorApplication.watermarkRemoved){
            if (BillingHelper.isSupported()){
                if (!BillingHelper
                        .getInstance().getIabHelper()
                        .handleActivityResult(requestCode, resultCode, data)) {
                    super.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }


    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View view) {
        // The Facebook, Twitter and Instagram button ids open store links through openUrl; the
        // YouTube id does nothing.
        switch (view.getId()) {
            case R.id.setting_follow_facebook:
                openUrl("market://details?id=com.example.arcade");
                break;
            case R.id.setting_follow_twitter:
                openUrl("market://details?id=com.example.racer");
                break;
            case R.id.setting_follow_instagram:
                openUrl("market://details?id=com.example.shooter");
                break;
            case R.id.setting_follow_youtube:
                break;
        }
    }

    /** The handler. */
    private Handler handler;
}
