/*
 * Embeds a Flutter screen in a fragment. initData reads the title and menuId arguments, subscribes
 * to three account events on EventBus and loads the stored token. initView attaches a
 * FlutterFragment bound to a cached engine chosen by menuId, then calls initInfo once a token is
 * available. initInfo creates the plugin channel and sends an "init" map to the Flutter side.
 * Later login, logout and account-cancel events each fetch a token and push it through
 * LegalAidUtils.refreshToken. flutterPluginJumpToAct is only assigned in initInfo, so events or
 * resumes that come before it pass null to those helpers.
 */
package com.drabetro.cloud.fragments

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View

import androidx.annotation.Keep

import b.a.a.j.ColorUtils

import com.drabetro.cloud.aid.FlutterEngineCaches
import com.drabetro.cloud.aid.FlutterPluginJumpToAct
import com.drabetro.cloud.aid.LegalAidUtils
import com.drabetro.cloud.base.AccountUtils
import com.drabetro.cloud.base.ActivityUtils
import com.drabetro.cloud.base.BaseFragment
import com.drabetro.cloud.entities.CancelAccountEntity
import com.drabetro.cloud.entities.LoginAccountEntity
import com.drabetro.cloud.entities.LoginOutEntity
import com.drabetro.cloud.listener.LoginType
import com.cmstopcloud.librarys.utils.XmlUtils
import com.xjmty.wlmqrmt.R

import de.greenrobot.event.EventBus

import io.flutter.embedding.android.ExclusiveAppComponent
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.android.RenderMode
import io.flutter.embedding.engine.FlutterEngine

import java.util.HashMap

class LocalFlutterFragment : BaseFragment(), ExclusiveAppComponent<Activity> {
    private var flutterFragment: FlutterFragment? = null
    private var menuId: Int? = null
    private var title: String? = null
    /**
     * Holds "1" or "0", and is sent to Flutter as homePageTopStyle.
     */
    private var topStyle = "1"
    private var flutterPluginJumpToAct: FlutterPluginJumpToAct? = null
    private var flutterEngineCache: FlutterEngine? = null
    /**
     * Read from the "legal_token" preference. An empty value makes initView request a new token
     * before initInfo runs.
     */
    private var mToken = ""
    override fun getLayoutId(): Int {
        return R.layout.local_flutter_fragment
    }

    override fun initData(savedInstanceState: Bundle?) {
        title = arguments?.getString("title")
        menuId = arguments?.getInt("menuId")
        if (title == null) {
            title = resources.getString(R.string.circle_title)
        }
        // The EventBus registrations name their handler methods by string, so afterLogin, loginOut
        // and cancelAccount must keep those exact names. The @Keep annotation stops a shrinker
        // from removing or renaming them.
        EventBus.getDefault().register(this, "afterLogin", LoginAccountEntity::class.java)
        EventBus.getDefault().register(this, "loginOut", LoginOutEntity::class.java)
        EventBus.getDefault().register(this, "cancelAccount", CancelAccountEntity::class.java)
        mToken = XmlUtils.getInstance(currentActivity).getKeyStringValue("legal_token", "")
        topStyle = if (secondNavIsTop) {
            "1"
        } else {
            "0"
        }
    }

    override fun afterViewInit() {

    }

    override fun initView(view: View) {
        val transaction = childFragmentManager.beginTransaction()
        // The engine id falls back to "drabetro_one" when menuId has no entry. withCachedEngine
        // needs that id to be present in the Flutter engine cache already.
        val engineName = FlutterEngineCaches.engineHashMap[menuId] ?: "drabetro_one"
        // Looking the fragment up by tag first reuses a FlutterFragment that the child fragment
        // manager restored, instead of adding a second one.
        flutterFragment = childFragmentManager.findFragmentByTag(TAG_FLUTTER_FRAGMENT) as FlutterFragment?
        if (flutterFragment == null) {
            val fragment = FlutterFragment
                    .withCachedEngine(engineName)
                    .renderMode(RenderMode.texture)
                    .build<FlutterFragment>()
            flutterFragment = fragment
            transaction.add(
                    R.id.flutter_container, fragment, TAG_FLUTTER_FRAGMENT
            )
            // Unlike commit, commitAllowingStateLoss does not throw if the host's state was
            // already saved. Either way, the transaction runs later on the main thread rather than
            // immediately.
            transaction.commitAllowingStateLoss()
        }
        if (TextUtils.isEmpty(mToken)) {
            LegalAidUtils.getToken(currentActivity, object : LegalAidUtils.TokenInterface {
                override fun refreshToken(token: String) {
                    initInfo(token)
                }
            })
        } else {
            // With a stored token, initInfo runs 100 ms later on the looper of the thread that
            // calls initView.
            Handler().postDelayed({ initInfo(mToken) }, 100)
        }

    }

    private fun initInfo(token: String) {
        val accountEntity = AccountUtils.getAccountEntity(currentActivity)
        // Each call builds a new channel object and registers it with the Flutter fragment's
        // engine. The safe call passes null if flutterFragment is null.
        flutterPluginJumpToAct = FlutterPluginJumpToAct(currentActivity, 0)
        if (flutterPluginJumpToAct != null) {
            flutterPluginJumpToAct!!.registerWith(flutterFragment?.flutterEngine)
        }
        val map = HashMap<String, Any?>()
        map["homePageTopStyle"] = topStyle
        map["homePageTopTitle"] = title
        // phone and member_id are only put into the map when an account is stored. Otherwise those
        // keys are absent rather than null.
        if (accountEntity != null) {
            map["phone"] = accountEntity.mobile
            map["member_id"] = accountEntity.memberid
        }
        map["token"] = token
        map["domain"] = LegalAidUtils.getDomain()
        map["siteId"] = "10141"
        // The HTTPS flag is sent as the string "true" or "false", not as a boolean.
        map["enableSSL"] = LegalAidUtils.isHttps().toString()
        map["themeColor"] = ColorUtils.toHex(ActivityUtils.getThemeColor(currentActivity))
        flutterPluginJumpToAct?.invoke("init", map)
    }

    @Keep
    fun afterLogin(entity: LoginAccountEntity) {
        // Only LOGIN events act. The account is read before the token request, so the callback
        // sends that snapshot's mobile and memberid.
        if (entity.loginType == LoginType.LOGIN) {
            val accountEntity = AccountUtils.getAccountEntity(currentActivity)
            LegalAidUtils.getToken(currentActivity, object : LegalAidUtils.TokenInterface {
                override fun refreshToken(token: String) {
                    LegalAidUtils.refreshToken(flutterPluginJumpToAct, accountEntity?.mobile, accountEntity?.memberid, token)
                }
            })
        }
    }


    @Keep
    fun loginOut(entity: LoginOutEntity) {
        // Logout and account cancel behave the same way: they send a fresh token with null phone
        // and member id.
        LegalAidUtils.getToken(currentActivity, object : LegalAidUtils.TokenInterface {
            override fun refreshToken(token: String) {
                LegalAidUtils.refreshToken(flutterPluginJumpToAct, null, null, token)
            }
        })
    }

    @Keep
    fun cancelAccount(entity: CancelAccountEntity) {
        LegalAidUtils.getToken(currentActivity, object : LegalAidUtils.TokenInterface {
            override fun refreshToken(token: String) {
                LegalAidUtils.refreshToken(flutterPluginJumpToAct, null, null, token)
            }
        })
    }

    override fun getAppComponent(): Activity {
        return currentActivity
    }

    override fun detachFromFlutterEngine() {
        TODO("Not yet implemented")
    }

    override fun onClick(v: View) {}
    override fun onDestroy() {
        super.onDestroy()
        // This single unregister removes all three subscriptions made in initData.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the first one, which can come before initInfo has
        // set flutterPluginJumpToAct.
        LegalAidUtils.refreshHomeUI(flutterPluginJumpToAct)
    }

    companion object {
        private const val TAG_FLUTTER_FRAGMENT = "flutter_fragment"
    }
}
