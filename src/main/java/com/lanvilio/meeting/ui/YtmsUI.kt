/*
 * Runs the meeting home page's notice area: a scrolling text notice, an image banner and a
 * connection warning bar. initView binds the views, then subscribes to two view-model streams
 * before ytmsNotice asks for the static message list. Each static-message emission goes first
 * through ytmsBanner, which may request an image download, and then through the text checks. The
 * downloaded image's path arrives on the second stream, which reveals the banner. Closing a notice
 * stores its message id in shared preferences, so a "ONCE" message with that id is skipped on
 * later emissions.
 */
package com.lanvilio.meeting.ui

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.lanvilio.LoadActivity
import com.lanvilio.base.debug.YLog
import com.lanvilio.base.utils.NetworkUtils
import com.lanvilio.base.utils.SharedPreferencesHelper
import com.lanvilio.base.view.textview.ScrollTextView
import com.lanvilio.meeting.MeetingHomeFragment
import com.lanvilio.meeting.NetworkNoticeActivity
import com.lanvilio.meeting.vm.MeetingHomeViewModel
import com.lanvilio.router.IAccountServiceRouter
import com.lanvilio.router.ModuleManager
import com.lanvilio.schedule.view.YTipsLayout
import com.lanvilio.schedule.view.YtmsBanner
import com.lanvilio.schedule.view.YtmsNoticeView
import com.lanvilio.ylservice.account.bean.AccountState
import com.lanvilio.ylservice.config.MeetingConfig
import com.lanvilio.ylservice.utils.DeviceUtils
import com.lanvilio.yltalk.R
import com.lanvilio.schedule.utils.TimeUtils
import com.lanvilio.ytms.data.YtmsStaticMessageModel
import com.lanvilio.ytms.data.YtmsTextMessageModel

class YtmsUI : BaseUI(), View.OnClickListener {
    private var mNoticeView: YTipsLayout? = null
    private var ytmsNoticeView: YtmsNoticeView? = null
    private var ytmsNoticelayout: RelativeLayout? = null
    private var ytmsBanner: YtmsBanner? = null
    private var bannerLayout: RelativeLayout? = null
    private var scrollTextView: ScrollTextView? = null
    private val TAG = "YtmsUI"
    /**
     * A message whose displayType equals this value stays hidden after being closed. Other
     * messages reappear on the next emission.
     */
    private val ONCE_TYPE = "ONCE"
    /**
     * Text and banner use separate keys, so their dismissals are tracked independently. Each key
     * keeps only the last closed id.
     */
    private val Textkey = "MainHomeFragmentrTextOnceID"
    private val Bannerkey = "MainHomeFragmentrBannerOnceID"
    var mHelper: SharedPreferencesHelper = SharedPreferencesHelper.getInstance()

    override fun initView() {
        ytmsNoticeView = findViewById<YtmsNoticeView>(R.id.ytmsNoticeView)

        context?.let {
            ytmsNoticeView?.setBackground(ContextCompat.getDrawable(it, R.drawable.bg_main_item))
        }
        ytmsBanner = findViewById(R.id.ytmsNoticeBanner)
        ytmsNoticelayout = findViewById(R.id.ytms_text)
        scrollTextView = findViewById(R.id.ScrollTextView)
        bannerLayout = findViewById(R.id.ytms_banner)

        mNoticeView = findViewById(R.id.main_notice)
        mNoticeView?.setOnClickListener(this)
        // Both observers follow the fragment's lifecycle. With no fragment, neither is registered
        // and nothing in the notice area ever appears.
        fragment?.let { fragment ->
            viewModel?.ytmsStatisInfo?.observe(fragment, { model ->
                ytmsBanner(model)
                // Only the first text message is used. With a null model or an empty list, the
                // text layout keeps whatever state it already had.
                if (model == null || model.textMessageList.size == 0) {
                    return@observe
                }
                //如果是ONCE显示一次，判断ID是否一致
                val item = model.textMessageList[0] as YtmsTextMessageModel;
                if (item.displayType == ONCE_TYPE) {
                    // This compares against the last closed id only. If A is closed and B then
                    // arrives, B is shown.
                    if (item.messageId == mHelper.getString(Textkey, "999")) {
                        return@observe
                    }
                }
                //判断是否在有效期内
                val duration = item.duration
                // Elements 0 and 1 of duration are converted from UTC to local time, so the list
                // must hold at least two entries. Nothing is shown when isOnTime returns false.
                if (!TimeUtils.isOnTime(TimeUtils.utc2Local(duration[0]), TimeUtils.utc2Local(duration[1]))) {
                    return@observe
                }
                //区分语言
                var title: String
                var link: String
                // The three Chinese locales use the zhCn content. Every other language falls back
                // to enUs.
                if (DeviceUtils.getLanguage() in arrayOf("zh_CN", "zh_HK", "zh_TW")) {
                    // 中文
                    title = item.zhCn.text
                    link = item.zhCn.link
                } else {
                    // 英文
                    title = item.enUs.text
                    link = item.enUs.link
                }
                // An empty title shows nothing and attaches no listeners.
                if (!TextUtils.isEmpty(title)) {
                    scrollTextView?.text = title
                    ytmsNoticelayout?.visibility = View.VISIBLE
                    //关闭按钮 ID 存本地
                    ytmsNoticeView?.setCloseClickListener {
                        // The id is stored for every closed text message, but it is only checked
                        // for ONCE messages.
                        mHelper.putString(Textkey, item.messageId)
                        ytmsNoticelayout?.visibility = View.GONE
                    }
                    ytmsNoticeView?.setNoticeClickListener {
                        if (!TextUtils.isEmpty(link)) {
                            LoadActivity.start(this@YtmsUI.fragment?.activity, link)
                        }
                    }
                }
            })
            // The value is a local file path, which is decoded into a drawable. This is the only
            // place the banner layout is made visible.
            viewModel?.asyncDownloadImageInfo?.observe(fragment, { url ->
                var drawable = Drawable.createFromPath(url)
                ytmsBanner?.setYtmsImage(drawable)
                bannerLayout?.visibility = View.VISIBLE
            })
        }

        ytmsNotice()
    }

    fun refreshAccountStatus() {
        context ?: run {
            YLog.w(TAG, "refreshAccountStatus context null")
            return
        }
        // Uses the network state read at call time.
        refreshAccountStatus(NetworkUtils.isNetworkAvailable(context))
    }

    fun refreshAccountStatus(isNetworkAvailable: Boolean) {
        // Returns without touching the warning bar when the fragment is null or not added.
        fragment?.apply {
            if (!isAdded) {
                YLog.w(TAG, "refreshAccountStatus isAdded false")
                return
            }
        } ?: run {
            YLog.w(TAG, "refreshAccountStatus isAdded false")
            return
        }
        val accountService = ModuleManager.getService<IAccountServiceRouter>("/account/service")
        val loginState = accountService?.loginState
        val keepAlive = accountService?.isKeepAlive
        YLog.i(TAG, "refreshAccountStatus loginState=$loginState,isKeepAlive=$keepAlive,isNetworkAvailable=$isNetworkAvailable")
        // A missing account service gives a null keepAlive, which also counts as a failure. For
        // example, with keepAlive null and the network up, the bar is shown with type 3.
        if (AccountState.REG_FAILED == loginState || keepAlive != true) {
            if (!isNetworkAvailable) {
                showNoticeView(2)
            } else {
                showNoticeView(3)
            }
            return
        }
        // The bar is hidden only when registration has not failed and keep-alive is true.
        hideNoticeView()
    }

    private fun showNoticeView(type: Int) {
        mNoticeView?.show(type)
    }

    private fun hideNoticeView() {
        mNoticeView?.hide()
    }

    private fun ytmsNotice() {
        // When this config flag is off, no request is made, so the observers get no data from
        // here.
        if (!MeetingConfig.View.isShowHomePageYtmsMessage()) {
            return
        }
        //静态消息
        viewModel?.getStaticMessageList()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Tapping the warning bar opens the network notice screen.
            R.id.main_notice -> NetworkNoticeActivity.start(fragment?.activity)

        }
    }

    //banner数据处理
    private fun ytmsBanner(model: YtmsStaticMessageModel?) {
        // This local instance shadows the mHelper field.
        val mHelper = SharedPreferencesHelper.getInstance()
        if (model == null || model.bannerMessageList.size == 0) {
            return
        }
        // Applies the same once-only and time-window checks as the text path, here to the first
        // banner message.
        if (model.bannerMessageList[0].displayType == ONCE_TYPE) {
            if (model.bannerMessageList[0].messageId == mHelper.getString(Bannerkey, "999")) {
                return
            }
        }
        val duration = model.bannerMessageList[0].duration
        if (!TimeUtils.isOnTime(TimeUtils.utc2Local(duration[0]), TimeUtils.utc2Local(duration[1]))) {
            return
        }
        val urlList: String?
        //区分语言
        if (DeviceUtils.getLanguage() in arrayOf("zh_CN", "zh_HK", "zh_TW")) {
            // 中文
            if (model.bannerMessageList[0].zhCn.size > 0) {
                // The link is kept on the view model because the click handler reads it later. An
                // empty language list sets urlList to "" and leaves any previous link in place.
                this@YtmsUI.viewModel?.link = model.bannerMessageList[0].zhCn[0].vcmMessageLink
                urlList = model.bannerMessageList[0].zhCn[0].vcmMessageImageUrl

            } else urlList = ""
        } else {
            // 英文
            if (model.bannerMessageList[0].enUs.size > 0) {
                viewModel?.link = model.bannerMessageList[0].enUs[0].vcmMessageLink
                urlList = model.bannerMessageList[0].enUs[0].vcmMessageImageUrl

            } else urlList = ""
        }
        // An image is requested only for a non-empty URL, and the banner becomes visible only when
        // the download result arrives.
        if (!TextUtils.isEmpty(urlList)) {
            this@YtmsUI.viewModel?.asyncDownloadImage(urlList!!)

        }
        // Both listeners are attached even when no image was requested.
        ytmsBanner?.setCloseClickListener {

            mHelper.putString(Bannerkey, model.bannerMessageList[0].messageId)
            bannerLayout?.visibility = View.GONE
        }
        ytmsBanner?.setNoticeClickListener {
            // The link is read at click time, so a later emission that changes the link also
            // changes where the banner leads.
            if (!TextUtils.isEmpty(this@YtmsUI.viewModel?.link)) {
                LoadActivity.start(fragment?.activity, this@YtmsUI.viewModel?.link)
            }
        }
    }

}
