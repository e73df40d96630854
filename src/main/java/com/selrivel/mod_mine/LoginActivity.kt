/*
 * Handles login by phone number and verification code. Both text fields, through debounced text
 * flows, and the agreement checkbox call updateLoginState, which decides which buttons are
 * enabled. A send-code response clears isSendCode and starts a countdown of 60 whose finish sets
 * the flag back. A login response has its token read from JSON and saved under "token", then the
 * activity finishes.
 */
package com.selrivel.mod_mine

import android.os.Bundle
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import com.selrivel.mod_mine.databinding.ActivityLoginBinding
import com.selrivel.mod_mine.viewmodel.MineViewModel
import com.almevio.common.base.BaseMvvmActivity
import com.almevio.common.base.MyWebViewActivity
import com.almevio.framework.ext.countDownCoroutines
import com.almevio.framework.ext.onClick
import com.almevio.framework.ext.textChangeFlow
import com.almevio.framework.toast.TipsToast
import com.almevio.framework.utils.SPUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.json.JSONObject

class LoginActivity : BaseMvvmActivity<ActivityLoginBinding, MineViewModel>() {

    /**
     * While false, the send-code button stays disabled. It starts true, so at first that button
     * depends only on the phone length.
     */
    var isSendCode = true
    override fun initView(savedInstanceState: Bundle?) {
        setEditTextChange(mBinding.etMobile)
        setEditTextChange(mBinding.etCode)
        mBinding.cbAgreement.setOnCheckedChangeListener { buttonView, isChecked ->
            updateLoginState()
        }
    }

    override fun dataObserver() {
        mViewModel.sendXiaoCodeLiveData.observe(this@LoginActivity) {
            it?.let {
                TipsToast.showTips(it.message)
                // The flag is cleared before updateLoginState so the button disables at once, not
                // at the next text change.
                isSendCode = false
                updateLoginState()
                //开始倒计时
                    countDownCoroutines(time = 60, lifecycleScope,
                        onTick = {
                            mBinding.btSendCode.text = "${it}秒后重试"
                        },
                        onFinish = {
                            mBinding.btSendCode.text = "发送验证码"
                            isSendCode = true
                            updateLoginState()
                        })
            }
        }

        mViewModel.loginCodeLiveData.observe(this@LoginActivity) {
            it?.let {
                // it.toString() must be a JSON object with a "token" field. getString throws
                // JSONException if the field is missing.
                val token = JSONObject(it.toString()).getString("token")
                SPUtils.getInstance().put("token",token.toString())
                finish()
            }
        }

    }

    override fun setOnClickEvent() {

        mBinding.btSendCode.onClick {
            mViewModel.sendXiaoCode(
                mobile = mBinding.etMobile.text.toString().trim(),
                mode = 2,
                this@LoginActivity
            )
        }
        mBinding.btLogin.onClick {
            mViewModel.loginCode(
                mobile = mBinding.etMobile.text.toString().trim(),
                xiaoCode = mBinding.etCode.text.toString().trim(),
                mode = 2,
                this@LoginActivity
            )
        }

        mBinding.tvPolicy.onClick {
            MyWebViewActivity.start(
                this@LoginActivity,
                url = "https://edu-portal.example/policy?type=xcPolicy"
            )
        }
        mBinding.tvUserPolicy.onClick {
            MyWebViewActivity.start(
                this@LoginActivity,
                url = "https://edu-portal.example/policy?type=xcUserPolicy"
            )
        }
    }
    /**
     * Waits until typing pauses for 300 ms, then checks once. flowOn moves only the upstream flow
     * to IO, so onEach runs on the lifecycleScope dispatcher. Collection ends with the activity's
     * lifecycle.
     */
    private fun setEditTextChange(editText: EditText) {
        editText.textChangeFlow()
            .debounce(300)
            .flowOn(Dispatchers.IO)
            .onEach {
                updateLoginState()
            }
            .launchIn(lifecycleScope)
    }

    fun updateLoginState() {
        val phone = mBinding.etMobile.text.toString()
        val code = mBinding.etCode.text.toString()
        val isAgreementChecked = mBinding.cbAgreement.isChecked

        // Only the length is checked: "1380000000" (10 chars) fails, and any 11 characters pass.
        val isPhoneValid = phone.length == 11
        val isCodeValid = code.isNotEmpty()

        // 1. 验证码按钮：手机号合法且不在倒计时中
        mBinding.btSendCode.isEnabled = isPhoneValid&&isSendCode

        // 2. 登录按钮：手机号和验证码都合法，且勾选了协议
        mBinding.btLogin.isEnabled = isPhoneValid && isCodeValid && isAgreementChecked
    }
}
