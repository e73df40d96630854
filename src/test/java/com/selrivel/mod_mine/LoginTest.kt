/*
 * Robolectric tests that drive the login screen against ApiStubServer. They cover sending an SMS
 * code, the rules that enable the send and login buttons, the 60-second resend countdown, a
 * rejected code, the two policy pages and a token the server does not know. sendCode reads the
 * code the server recorded for a phone, and the login test types that code back, so each login
 * makes a real request and gets a real answer. The token that login stores in SPUtils decides
 * where the home screen's monitor entry leads.
 */
package com.selrivel.mod_mine

import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.almevio.common.base.MyWebViewActivity
import com.almevio.framework.utils.SPUtils
import com.almevio.stub.ApiStubServer
import com.selrivel.fireserviceoperator.launchNext
import com.selrivel.fireserviceoperator.monitorList
import com.selrivel.fireserviceoperator.startApiStub
import com.selrivel.fireserviceoperator.toastText
import com.selrivel.fireserviceoperator.waitUntil
import com.selrivel.mod_main.MainActivity
import com.selrivel.mod_main.monitor.ui.MonitorActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoginTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = startApiStub()

    /**
     * Button, EditText and CheckBox all extend TextView, so this one lookup serves every control
     * here; callers cast it to EditText where they need it.
     */
    private fun LoginActivity.field(id: Int) = findViewById<TextView>(id)

    /** Types into a field once the login screen's text watcher (added off the main thread) is on it. */
    private fun type(field: EditText, text: String) {
        waitUntil { shadowOf(field).watchers.isNotEmpty() }
        field.setText(text)
    }

    /**
     * setup() takes the activity through create, start and resume, so its views and listeners
     * exist when the test touches them.
     */
    private fun openLogin(): LoginActivity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    /** Phone typed, code sent through the screen; returns the code the stand-in recorded. */
    private fun sendCode(login: LoginActivity, phone: String): String {
        type(login.field(R.id.et_mobile) as EditText, phone)
        // The send button stays disabled until the phone field holds a valid number. The next test
        // checks that 11 characters enable it and 10 do not.
        waitUntil { login.field(R.id.bt_send_code).isEnabled }
        login.field(R.id.bt_send_code).performClick()
        waitUntil { toastText() == "验证码已发送" }
        // The server keeps the code under this mobile until a matching login removes it, so it
        // must be read before the login is made.
        return ApiStubServer.lastCode(phone)
    }

    @Test
    fun homeToLoginBySmsCodeThenMonitorEntryOpensMonitor() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val entry = home.findViewById<View>(com.selrivel.mod_main.R.id.tv_jian_kong_xx)
        entry.performClick()
        // No token is stored yet, so the monitor entry leads to login. The cast fails the test if
        // any other screen opens.
        val login = launchNext() as LoginActivity

        val code = sendCode(login, "13800000001")
        type(login.field(R.id.et_code) as EditText, code)
        login.findViewById<CheckBox>(R.id.cb_agreement).isChecked = true
        waitUntil { login.field(R.id.bt_login).isEnabled }
        login.field(R.id.bt_login).performClick()
        waitUntil { login.isFinishing }
        assertTrue(SPUtils.getString("token").isNotEmpty())

        // With a token now stored, the same entry opens the monitor. getIntExtra defaults to 0, so
        // a missing "classify" extra fails the check against 1.
        entry.performClick()
        val monitor = launchNext() as MonitorActivity
        assertEquals(1, monitor.intent.getIntExtra("classify", 0))
    }

    @Test
    fun sendCodeNeedsElevenCharactersAndWaitsOutTheCountdown() {
        val login = openLogin()
        val send = login.field(R.id.bt_send_code)
        type(login.field(R.id.et_mobile) as EditText, "13800000002")
        waitUntil { send.isEnabled }
        // This number has ten digits, one short, so the button turns off again. setText is called
        // directly because the watcher was already seen on the field.
        login.field(R.id.et_mobile).text = "1380000000"
        waitUntil { !send.isEnabled }

        sendCode(login, "13800000002")
        assertFalse(send.isEnabled)
        assertEquals("60秒后重试", send.text.toString())
        // The label starts at 60 seconds. After 30 seconds the button is still off; after 31 more,
        // 61 in all, it is on again with its first label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertFalse(send.isEnabled)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        assertTrue(send.isEnabled)
        assertEquals("发送验证码", send.text.toString())
    }

    @Test
    fun loginNeedsCodeAndAgreement() {
        val login = openLogin()
        val button = login.field(R.id.bt_login)
        val agreement = login.findViewById<CheckBox>(R.id.cb_agreement)
        type(login.field(R.id.et_mobile) as EditText, "13800000003")
        agreement.isChecked = true
        waitUntil { login.field(R.id.bt_send_code).isEnabled }
        // The phone is valid and the agreement is ticked, but with no code the login button stays
        // off.
        assertFalse(button.isEnabled)
        type(login.field(R.id.et_code) as EditText, "123456")
        waitUntil { button.isEnabled }
        // No wait here: unticking the agreement must disable the button at once.
        agreement.isChecked = false
        assertFalse(button.isEnabled)
    }

    @Test
    fun wrongCodeShowsTheErrorAndStoresNoToken() {
        // The token is cleared first, so the check below cannot pass on a token left by an earlier
        // login.
        SPUtils.put("token", "")
        val login = openLogin()
        val code = sendCode(login, "13800000004")
        // Server codes run from 100000 to 999999. Typing 222222 when the code is 111111, and
        // 111111 otherwise, always gives a wrong code.
        type(login.field(R.id.et_code) as EditText, if (code == "111111") "222222" else "111111")
        login.findViewById<CheckBox>(R.id.cb_agreement).isChecked = true
        waitUntil { login.field(R.id.bt_login).isEnabled }
        login.field(R.id.bt_login).performClick()
        // A wrong code gets a 400 reply with this message. The sent code stays stored, since the
        // server removes a code only on a match.
        waitUntil { toastText() == "验证码错误" }
        assertEquals("", SPUtils.getString("token"))
        assertFalse(login.isFinishing)
    }

    @Test
    fun eachPolicyLinkOpensItsPageAndTheBackIconClosesIt() {
        val login = openLogin()
        // Each link's view id is paired with the type query value its page URL must carry.
        for ((link, type) in listOf(R.id.tvPolicy to "xcPolicy", R.id.tvUserPolicy to "xcUserPolicy")) {
            login.field(link).performClick()
            val page = launchNext() as MyWebViewActivity
            val web = page.findViewById<WebView>(com.almevio.common.R.id.webview)
            assertEquals("https://edu-portal.example/policy?type=$type", shadowOf(web).lastLoadedUrl)
            page.findViewById<View>(com.almevio.common.R.id.iv_back).performClick()
            assertTrue(page.isFinishing)
        }
    }

    @Test
    fun unknownTokenIsRefusedAndTheScreenHandsOverToLogin() {
        // The value has the "tk" prefix of server tokens but was never issued, so calls that need
        // a token are refused with 401.
        SPUtils.getInstance().put("token", "tkunknown")
        val list = monitorList().get()
        waitUntil { list.isFinishing }
        assertEquals("", SPUtils.getInstance().getString("token"))
        // nextStartedActivity removes the newest start from the application's queue, so this
        // checks the most recent activity that was started.
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
