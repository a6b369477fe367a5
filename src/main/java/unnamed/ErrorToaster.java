/*
 * Maps numeric error codes to toast messages from string resources, but only while
 * ActivityCommonBase.isResume is true. The boolean result tells the caller whether a toast was
 * shown. False means nothing was shown, either because no screen is resumed or because the code
 * has no mapping. Code 1132 also changes stored login state through UserPrefs.
 */
package unnamed;

import com.ralnetro.commonres.app.ActivityCommonBase;

/**
 * 错误提示者
 */
public class ErrorToaster {

    /**
     * 界面处于前台时, 根据错误码显示对应的提示
     *
     * @return 是否已显示提示
     */
    public static boolean showErrorToast(int err_code) {
        // Stays false unless a mapped case runs.
        boolean result = false;
        // When nothing is resumed the switch is skipped entirely, so no code has any effect,
        // including the login-state change of 1132, and false is returned.
        if (ActivityCommonBase.isResume) {
            // Each listed case shows one toast and sets result; a new code needs both steps, or
            // the caller sees false despite a toast. For example, 303 while resumed shows
            // toast_ver_code_overdue_text and returns true, while paused it returns false.
            switch (err_code) {
                case 1:
                    ToastUtil.show(R.string.toast_redirect_text);
                    result = true;
                    break;
                case 103:
                    ToastUtil.show(R.string.toast_productid_invail_text);
                    result = true;
                    break;
                case 104:
                    ToastUtil.show(R.string.toast_productid_no_permissions);
                    result = true;
                    break;
                case 201:
                    ToastUtil.show(R.string.toast_no_bind_text);
                    result = true;
                    break;
                case 202:
                    ToastUtil.show(R.string.toast_device_invail_text);
                    result = true;
                    break;
                case 301:
                    ToastUtil.show(R.string.toast_user_exist_text);
                    result = true;
                    break;
                case 302:
                    ToastUtil.show(R.string.toast_ver_code_error_text);
                    result = true;
                    break;
                case 303:
                    ToastUtil.show(R.string.toast_ver_code_overdue_text);
                    result = true;
                    break;
                case 304:
                    ToastUtil.show(R.string.toast_user_not_exist_text);
                    result = true;
                    break;
                case 305:
                    ToastUtil.show(R.string.toast_user_psw_not_match_text);
                    result = true;
                    break;
                case 307:
                    ToastUtil.show(R.string.request_bind_private_tips_text);
                    result = true;
                    break;
                case 310:
                    ToastUtil.show(R.string.toast_already_res_text);
                    result = true;
                    break;
                case 312:
                    ToastUtil.show(R.string.toast_permission_denied_text);
                    result = true;
                    break;
                case 313:
                    ToastUtil.show(R.string.toast_no_info_text);
                    result = true;
                    break;
                case 316:
                    ToastUtil.show(R.string.toast_phone_exist_text);
                    result = true;
                    break;
                case 317:
                    ToastUtil.show(R.string.toast_invalid_cid_text);
                    result = true;
                    break;
                case 318:
                // 318 and 319 share one message.
                case 319:
                    ToastUtil.show(R.string.toast_sms_out_of_limit_text);
                    result = true;
                    break;
                case 320:
                    ToastUtil.show(R.string.toast_sms_too_fast_text);
                    result = true;
                    break;
                case 321:
                    ToastUtil.show(R.string.toast_already_bind);
                    result = true;
                    break;
                case 329:
                    ToastUtil.show(R.string.toast_psw_too_short_text);
                    result = true;
                    break;
                case 330:
                    ToastUtil.show(R.string.toast_phone_not_allow_text);
                    result = true;
                    break;
                case 402:
                    ToastUtil.show(R.string.toast_target_offline_text);
                    result = true;
                    break;
                case 403:
                    ToastUtil.show(R.string.toast_through_fail_text);
                    result = true;
                    break;
                case 901:
                    ToastUtil.show(R.string.toast_request_timeout_text);
                    result = true;
                    break;
                case 999:
                    ToastUtil.show(R.string.toast_unknown_error_text);
                    result = true;
                    break;
                case 1130:
                    ToastUtil.show(R.string.toast_conn_close_text);
                    result = true;
                    break;
                case 1131:
                    ToastUtil.show(R.string.toast_init_fail_text);
                    result = true;
                    break;
                case 1132:
                    // Besides the toast, this code clears the logged-in flag before it and records
                    // the current time as the login time after it.
                    UserPrefs.setLoggedIn(false);
                    ToastUtil.show(R.string.toast_unlogin_text);
                    UserPrefs.setLoginTime(System.currentTimeMillis());
                    result = true;
                    break;
                case 1133:
                    ToastUtil.show(R.string.toast_req_too_fast_text);
                    result = true;
                    break;
                // Unlisted codes show nothing and leave result false.
                default:
                    break;
            }
        }

        return result;
    }
}
