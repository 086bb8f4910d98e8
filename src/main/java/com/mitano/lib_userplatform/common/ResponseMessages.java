/*
 * Turns result codes returned by the user platform into toast messages for the user.
 * showResponseMessage picks a handler by the runtime type of a result bean and passes it that
 * bean's state string. Each handler compares the string against the codes of one operation and
 * shows the matching localized prompt through showStringResource, or the raw code through
 * showToast when nothing matches. A null or empty state shows nothing. The same number means
 * different things for different operations, so each operation keeps its own table instead of
 * sharing one.
 */
package com.mitano.lib_userplatform.common;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.mitano.lib_userplatform.R;
import com.mitano.lib_userplatform.bean.ChangeNickNameResponseCode;
import com.mitano.lib_userplatform.bean.ChangePasswordResponseCode;
import com.mitano.lib_userplatform.bean.ForgotPasswordResponseCode;
import com.mitano.lib_userplatform.bean.ForgotPasswordViaEmailResponseCode;
import com.mitano.lib_userplatform.bean.LoginResponseCode;
import com.mitano.lib_userplatform.bean.RegisterResponseCode;
import com.mitano.lib_userplatform.bean.ThirdToLoginResponseCode;
import com.mitano.lib_userplatform.bean.UpLoadUserInfoResponseCode;
import com.mitano.lib_userplatform.bean.VerifyResponseResponseCode;

/**
 * Holds only static methods and no state; any single call ends in at most one toast.
 */
public class ResponseMessages {

    /**
     * Public, so callers holding a bare state string can use it directly; showResponseMessage also
     * reaches it for ChangeNickNameResponseCode results. Unlike the login handler, success code 0
     * still produces a toast here.
     */
    public static void handleChangeNickNameError(Context context, String errorCode) {

        // TextUtils.isEmpty is true for both null and "", so a missing state is ignored instead of
        // being shown as a bare "ErrorCode:" toast.
        if (!TextUtils.isEmpty(errorCode)) {

            // Codes are matched with String.equals, so the test is exact and case-sensitive: " 0"
            // or "appiderror" skip every branch and reach the final else. Only one branch can
            // match a given string, so the branch order does not change the result.
            if ("AppIdError".equals(errorCode)) {
                // 无效的应用ID。
                showStringResource(context, R.string.prompt_invalid_app_id);

            } else if ("13".equals(errorCode)) {
                // Code 13 shows the same fail-modify prompt as code 1 further down.
                showStringResource(context, R.string.prompt_fail_modify);

            } else if ("12".equals(errorCode)) {
                // 修改昵称过于频繁。
                showStringResource(context, R.string.prompt_request_frequent);

            } else if ("11".equals(errorCode)) {
                // 缺少必须的参数。
                showStringResource(context, R.string.prompt_empty_value);

            } else if ("10".equals(errorCode)) {
                // 空的json包。
                showStringResource(context, R.string.prompt_empty_json);

            } else if ("9".equals(errorCode)) {
                // 没有设备信息。
                showStringResource(context, R.string.prompt_no_device_information);

            } else if ("8".equals(errorCode)) {
                // 无效的键值。
                showStringResource(context, R.string.prompt_invalid_key_value);

            } else if ("7".equals(errorCode)) {
                // JSON数据解析错误。
                showStringResource(context, R.string.prompt_json_parse_error);

            } else if ("6".equals(errorCode)) {
                // session变量值为空。
                showStringResource(context, R.string.prompt_empty_session);

            } else if ("5".equals(errorCode)) {
                // UID变量值为空或者不存在。
                showStringResource(context, R.string.prompt_empty_uid);

            } else if ("4".equals(errorCode)) {
                // 昵称为空。
                showStringResource(context, R.string.prompt_empty_nickname);

            } else if ("3".equals(errorCode)) {
                // 无效的session。
                showStringResource(context, R.string.prompt_invalid_session);

            } else if ("2".equals(errorCode)) {
                // 昵称已经存在。
                showStringResource(context, R.string.prompt_nickname_already_exist);

            } else if ("1".equals(errorCode)) {
                // 修改失败。
                showStringResource(context, R.string.prompt_fail_modify);

            } else if ("0".equals(errorCode)) {
                // 修改成功。
                showStringResource(context, R.string.prompt_success_modify);

            } else {
                // Fallback for any unlisted code, shown verbatim and not localized: a state of
                // "20" produces the toast text ErrorCode:20.
                showToast(context,"ErrorCode:" + errorCode);
            }
        }
    }

    /**
     * Handles the phone-based password reset. The email-based reset has its own handler because
     * codes such as 4 and 3 mean other things there (an invalid email and an empty template
     * language instead of an invalid auth code and an invalid phone number).
     */
    public static void handleForgotPasswordError(Context context, String errorCode) {

        if (!TextUtils.isEmpty(errorCode)) {

            if ("AppIdError".equals(errorCode)) {
                // 无效的应用ID。
                showStringResource(context, R.string.prompt_invalid_app_id);

            } else if ("13".equals(errorCode)) {
                // 同IP提交数据过快
                showStringResource(context, R.string.prompt_ip_submit_once_every_5_seconds);

            } else if ("11".equals(errorCode)) {
                // 缺少必须的参数。
                showStringResource(context, R.string.prompt_empty_value);

            } else if ("10".equals(errorCode)) {
                // 空的json包 。
                showStringResource(context, R.string.prompt_empty_json);

            } else if ("9".equals(errorCode)) {
                // 没有设备信息。
                showStringResource(context, R.string.prompt_no_device_information);

            } else if ("5".equals(errorCode)) {
                // Code 5 shows the empty-UID prompt, the same text the nickname handler uses for
                // its code 5.
                showStringResource(context, R.string.prompt_empty_uid);

            } else if ("4".equals(errorCode)) {
                // 无效的验证码。
                showStringResource(context, R.string.prompt_invalid_auth_code);

            } else if ("3".equals(errorCode)) {
                // 无效的手机号码。
                showStringResource(context, R.string.prompt_invalid_phone_number);

            } else if ("2".equals(errorCode)) {
                // 密码为空。
                showStringResource(context, R.string.prompt_empty_new_password);

            } else if ("1".equals(errorCode)) {
                // 手机号没有进行过验证，不具备找回密码功能。
                showStringResource(context, R.string.prompt_unverified_phone);

            } else if ("0".equals(errorCode)) {
                // 密码重置成功
                showStringResource(context, R.string.prompt_success_reset_password);

            } else if ("-3".equals(errorCode)) {
                // 用户名不能短于三个字符。
                showStringResource(context, R.string.prompt_email_too_short);

            } else if ("-2".equals(errorCode)) {
                // 重置失败。
                showStringResource(context, R.string.prompt_fail_reset);

            } else {
                // Codes 6, 7, 8, 12 and -1 are not listed in this handler, so they land in this
                // fallback and show their raw number.
                showToast(context,"ErrorCode:" + errorCode);
            }
        }
    }

    /**
     * Handles the email-based password reset; here failure is reported as -1, whereas the
     * phone-based reset uses -2.
     */
    public static void handleForgotPasswordViaEmailError(Context context, String errorCode) {

        if (!TextUtils.isEmpty(errorCode)) {

            // Same leading AppIdError check as every other handler; it is the one non-numeric code
            // all of them accept.
            if ("AppIdError".equals(errorCode)) {
                // 无效的应用ID。
                showStringResource(context, R.string.prompt_invalid_app_id);

            } else if ("13".equals(errorCode)) {
                // 同IP提交数据过快
                showStringResource(context, R.string.prompt_ip_submit_once_every_5_seconds);

            } else if ("11".equals(errorCode)) {
                // 缺少必须的参数。
                showStringResource(context, R.string.prompt_empty_value);

            } else if ("10".equals(errorCode)) {
                // 空的json包 。
                showStringResource(context, R.string.prompt_empty_json);

            } else if ("9".equals(errorCode)) {
                // 没有设备信息。
                showStringResource(context, R.string.prompt_no_device_information);

            } else if ("7".equals(errorCode)) {
                // JSON数据解析错误。
                showStringResource(context, R.string.prompt_json_parse_error);

            } else if ("5".equals(errorCode)) {
                // Code 5 maps to the empty-UID prompt, matching the phone-based reset.
                showStringResource(context, R.string.prompt_empty_uid);

            } else if ("4".equals(errorCode)) {
                // 无效的邮箱地址。
                showStringResource(context, R.string.prompt_invalid_email);

            } else if ("3".equals(errorCode)) {
                // 邮件模板语言字段为空。
                showStringResource(context, R.string.prompt_empty_language);

            } else if ("1".equals(errorCode)) {
                // 邮箱没有进行过验证，不具备找回密码功能。
                showStringResource(context, R.string.prompt_unverified_email);

            } else if ("0".equals(errorCode)) {
                // 邮箱密码重置成功
                showStringResource(context, R.string.prompt_success_reset_password);

            } else if ("-1".equals(errorCode)) {
                // 重置失败。
                showStringResource(context, R.string.prompt_fail_reset);

            } else {
                // Codes 2, 6, 8, 12 and -2 are not listed here, so a -2 from this operation shows
                // as ErrorCode:-2 even though the phone-based reset treats -2 as a reset failure.
                showToast(context,"ErrorCode:" + errorCode);
            }
        }
    }

    /**
     * Covers the widest range of codes in this class, 19 down to -2. Success code 0 shows the
     * login-success prompt, while the negative codes reuse the modify-related prompts.
     */
    public static void handleThirdToLoginError(Context context, String errorCode) {

        if (!TextUtils.isEmpty(errorCode)) {

            // Codes 17 and 18 reuse the nickname prompts from the nickname handler, where the same
            // texts belong to codes 2 and 4.
            if ("AppIdError".equals(errorCode)) {
                // 无效的应用ID。
                showStringResource(context, R.string.prompt_invalid_app_id);

            } else if ("19".equals(errorCode)) {
                // 用户头像为空。
                showStringResource(context, R.string.prompt_empty_avatar);

            } else if ("18".equals(errorCode)) {
                // 用户昵称为空。
                showStringResource(context, R.string.prompt_empty_nickname);

            } else if ("17".equals(errorCode)) {
                // 昵称已经存在。
                showStringResource(context, R.string.prompt_nickname_already_exist);

            } else if ("16".equals(errorCode)) {
                // 登录失败。
                showStringResource(context, R.string.prompt_fail_login);

            } else if ("15".equals(errorCode)) {
                // from 字段为空。
                showStringResource(context, R.string.prompt_no_from);

            } else if ("14".equals(errorCode)) {
                // user_id字段为空。
                showStringResource(context, R.string.prompt_empty_user_id);

            } else if ("12".equals(errorCode)) {
                // 请求过于频繁。
                showStringResource(context, R.string.prompt_request_frequent);

            } else if ("11".equals(errorCode)) {
                // 缺少必须的参数。
                showStringResource(context, R.string.prompt_empty_value);

            } else if ("10".equals(errorCode)) {
                // 空的json包。
                showStringResource(context, R.string.prompt_empty_json);

            } else if ("9".equals(errorCode)) {
                // 没有设备信息。
                showStringResource(context, R.string.prompt_no_device_information);

            } else if ("8".equals(errorCode)) {
                // 无效的键值。
                showStringResource(context, R.string.prompt_invalid_key_value);

            } else if ("7".equals(errorCode)) {
                // JSON数据解析错误。
                showStringResource(context, R.string.prompt_json_parse_error);

            } else if ("6".equals(errorCode)) {
                // Code 6 shows the personal-ID error prompt; the upload handler maps its code 6
                // the same way.
                showStringResource(context, R.string.prompt_error_personal_id);

            } else if ("5".equals(errorCode)) {
                showStringResource(context, R.string.prompt_empty_uid);

            } else if ("4".equals(errorCode)) {
                showStringResource(context, R.string.prompt_invalid_email);

            } else if ("3".equals(errorCode)) {
                // 邮件模板语言字段为空。
                showStringResource(context, R.string.prompt_empty_language);

            } else if ("2".equals(errorCode)) {
                // 登录失效。
                showStringResource(context, R.string.prompt_invalid_session);

            } else if ("1".equals(errorCode)) {
                // 账号错误。
                showStringResource(context, R.string.prompt_error_account);

            } else if ("0".equals(errorCode)) {
                // 该账号登录成功。
                showStringResource(context, R.string.prompt_success_login);

            } else if ("-1".equals(errorCode)) {
                // 登录后才能修改
                showStringResource(context, R.string.prompt_modify_after_log_in);

            } else if ("-2".equals(errorCode)) {
                // 修改失败
                showStringResource(context, R.string.prompt_fail_modify);

            } else {
                // Code 13 is the only value between -2 and 19 not listed above, so it and any code
                // outside that range end here.
                showToast(context,"ErrorCode:" + errorCode);
            }
        }
    }

    /**
     * Codes 1 to 6, -1 and -2 show the same prompts as in the third-party login handler, but 0
     * here shows modify success rather than login success, and the codes above 11 differ.
     */
    public static void handleUpLoadUserInfoError(Context context, String errorCode) {

        if (!TextUtils.isEmpty(errorCode)) {

            // Code 17 is the only code in this class that maps to the image-format prompt.
            if ("AppIdError".equals(errorCode)) {
                // 无效的应用ID。
                showStringResource(context, R.string.prompt_invalid_app_id);

            } else if ("17".equals(errorCode)) {
                // 不支持的图片类型
                showStringResource(context, R.string.prompt_error_image_format);

            } else if ("15".equals(errorCode)) {
                // IP提交数据过快
                showStringResource(context, R.string.prompt_ip_submit_once_every_5_seconds);

            } else if ("11".equals(errorCode)) {
                // 缺少必须的参数。
                showStringResource(context, R.string.prompt_empty_value);

            } else if ("10".equals(errorCode)) {
                // 空的json包。
                showStringResource(context, R.string.prompt_empty_json);

            } else if ("9".equals(errorCode)) {
                // 没有设备信息。
                showStringResource(context, R.string.prompt_no_device_information);

            } else if ("8".equals(errorCode)) {
                // 无效的键值。
                showStringResource(context, R.string.prompt_invalid_key_value);

            } else if ("7".equals(errorCode)) {
                // JSON数据解析错误。
                showStringResource(context, R.string.prompt_json_parse_error);

            } else if ("6".equals(errorCode)) {
                showStringResource(context, R.string.prompt_error_personal_id);

            } else if ("5".equals(errorCode)) {
                showStringResource(context, R.string.prompt_empty_uid);

            } else if ("4".equals(errorCode)) {
                // 上传无效邮箱
                showStringResource(context, R.string.prompt_invalid_email);

            } else if ("3".equals(errorCode)) {
                // 邮件模板语言字段为空。
                showStringResource(context, R.string.prompt_empty_language);

            } else if ("2".equals(errorCode)) {
                // 登录失效。
                showStringResource(context, R.string.prompt_invalid_session);

            } else if ("1".equals(errorCode)) {
                // 账号错误。
                 showStringResource(context, R.string.prompt_error_account);

            } else if ("0".equals(errorCode)) {
                // 信息修改成功
                showStringResource(context, R.string.prompt_success_modify);

            } else if ("-1".equals(errorCode)) {
                // 登录后才能修改
                showStringResource(context, R.string.prompt_modify_after_log_in);

            } else if ("-2".equals(errorCode)) {
                // 修改失败
                showStringResource(context, R.string.prompt_fail_modify);

            } else {
                // Codes 12, 13, 14 and 16 are not listed in this handler and land in this
                // fallback.
                showToast(context,"ErrorCode:" + errorCode);
            }
        }
    }

    /**
     * 显示返回码描述
     */
    public static void showResponseMessage(Context context, Object result) {

        // instanceof is false for null, so a null result, or an object of any type not tested
        // here, falls through every branch and nothing is shown. The private change-password,
        // register, login and verify handlers are reachable only through this method.
        if (result instanceof RegisterResponseCode) {
            // getState supplies the code string; each handler does its own null or empty check, so
            // no check is needed here.
            handleRegisterError(context, ((RegisterResponseCode) result).getState());

        } else if (result instanceof LoginResponseCode) {
            // Login results go to the one handler that deliberately stays silent on success code
            // 0.
            handleLoginError(context, ((LoginResponseCode) result).getState());

        } else if (result instanceof ChangePasswordResponseCode) {
            handleChangePasswordError(context, ((ChangePasswordResponseCode) result).getState());

        } else if (result instanceof ForgotPasswordResponseCode) {
            handleForgotPasswordError(context, ((ForgotPasswordResponseCode) result).getState());

        } else if (result instanceof VerifyResponseResponseCode) {
            handleVerifyError(context, ((VerifyResponseResponseCode) result).getState());
        } else if (result instanceof ForgotPasswordViaEmailResponseCode) {
            handleForgotPasswordViaEmailError(context, ((ForgotPasswordViaEmailResponseCode) result).getState());
        } else if (result instanceof UpLoadUserInfoResponseCode) {
            handleUpLoadUserInfoError(context, ((UpLoadUserInfoResponseCode) result).getState());
        } else if (result instanceof ThirdToLoginResponseCode) {
            handleThirdToLoginError(context, ((ThirdToLoginResponseCode) result).getState());
        } else if (result instanceof ChangeNickNameResponseCode) {
            // Each branch ends in exactly one handler call, so one call here yields at most one
            // toast.
            handleChangeNickNameError(context, ((ChangeNickNameResponseCode) result).getState());
        }
    }

    /**
     * 修改密码返回码
     */
    private static void handleChangePasswordError(Context context, String errorCode) {

        // Codes run from 13 down to -4. Code -4 is mapped only here to the wrong-original-password
        // prompt; in the register handler the same -4 means an invalid email.
        if (!TextUtils.isEmpty(errorCode)) {

            // Code 6 shows the invalid-session prompt, while code 2 shows the empty-session
            // prompt.
            if ("AppIdError".equals(errorCode)) {
                // 无效的应用ID
                showStringResource(context, R.string.prompt_invalid_app_id);

            } else if ("13".equals(errorCode)) {
                // 同IP提交数据过快
                showStringResource(context, R.string.prompt_ip_submit_once_every_5_seconds);

            } else if ("11".equals(errorCode)) {
                // 缺少必须的参数
                showStringResource(context, R.string.prompt_empty_value);

            } else if ("10".equals(errorCode)) {
                // 空的json包
                showStringResource(context, R.string.prompt_empty_json);

            } else if ("9".equals(errorCode)) {
                // 没有设备信息
                showStringResource(context, R.string.prompt_no_device_information);

            } else if ("8".equals(errorCode)) {
                // 无效的键值
               showStringResource(context, R.string.prompt_invalid_key_value);

            } else if ("7".equals(errorCode)) {
                // JSON数据解析错误
                showStringResource(context, R.string.prompt_json_parse_error);

            } else if ("6".equals(errorCode)) {
                // Session无效
                showStringResource(context, R.string.prompt_invalid_session);

            } else if ("5".equals(errorCode)) {
                showStringResource(context, R.string.prompt_empty_uid);

            } else if ("4".equals(errorCode)) {
                // 密码为空
                showStringResource(context, R.string.prompt_empty_new_password);

            } else if ("3".equals(errorCode)) {
                // Code 3 shows the empty email-or-phone prompt, the same text the login handler
                // uses for its code 3.
                showStringResource(context, R.string.prompt_empty_email_or_phone);

            } else if ("2".equals(errorCode)) {
                // session为空
                showStringResource(context, R.string.prompt_empty_session);

            } else if ("1".equals(errorCode)) {
                // 账号错误
                showStringResource(context, R.string.prompt_error_account);

            } else if ("0".equals(errorCode)) {
                // 密码修改成功
                showStringResource(context, R.string.prompt_success_modify_password);

            } else if ("-1".equals(errorCode)) {
                // 登录后才能修改
                showStringResource(context, R.string.prompt_modify_after_log_in);

            } else if ("-2".equals(errorCode)) {
                // 修改失败
                showStringResource(context, R.string.prompt_fail_modify_password);

            } else if ("-3".equals(errorCode)) {
                // 用户名不能短于三个字符
                showStringResource(context, R.string.prompt_email_too_short);

            } else if ("-4".equals(errorCode)) {
                // 原密码错误
                showStringResource(context, R.string.prompt_error_original_password);

            } else {
                // Code 12 is the only gap between -4 and 13 in this handler, so it and any
                // out-of-range code show their raw number.
                showToast(context,"ErrorCode:" + errorCode);
            }
        }
    }

    /**
     * 注册请求返回码
     */
    private static void handleRegisterError(Context context, String errorCode) {

        if (!TextUtils.isEmpty(errorCode)) {

            // Codes -4, -5 and 6 all show the same invalid-email prompt, so the toast alone cannot
            // tell them apart.
            if ("AppIdError".equals(errorCode)) {
                // 无效的应用ID。
                showStringResource(context, R.string.prompt_invalid_app_id);

            } else if ("13".equals(errorCode)) {
                // 同IP提交数据过快。
                showStringResource(context, R.string.prompt_ip_submit_once_every_5_seconds);

            } else if ("12".equals(errorCode)) {
                // 此IP地址5分钟内已注册过一个账号，不能再继续注册
                showStringResource(context, R.string.prompt_ip_only_register_one_account_5_minutes);

            } else if ("11".equals(errorCode)) {
                // 缺少必须的参数。
                showStringResource(context, R.string.prompt_empty_value);

            } else if ("10".equals(errorCode)) {
                // 空的json包。
                showStringResource(context, R.string.prompt_empty_json);

            } else if ("9".equals(errorCode)) {
                // 没有设备信息。
                showStringResource(context, R.string.prompt_no_device_information);

            } else if ("8".equals(errorCode)) {
                // 无效的键值。
                showStringResource(context, R.string.prompt_invalid_key_value);

            } else if ("7".equals(errorCode)) {
                // JSON数据解析错误。
                showStringResource(context, R.string.prompt_json_parse_error);

            } else if ("6".equals(errorCode)) {
                // 无效的邮箱。
                showStringResource(context, R.string.prompt_invalid_email);

            } else if ("5".equals(errorCode)) {
                // uid为空，无效的客户端。
                showStringResource(context, R.string.prompt_empty_uid);

            } else if ("4".equals(errorCode)) {
                // 手机验证码错误。
                showStringResource(context, R.string.prompt_invalid_auth_code);

            } else if ("3".equals(errorCode)) {
                // 无效的手机号。
                showStringResource(context, R.string.prompt_invalid_phone_number);

            } else if ("2".equals(errorCode)) {
                // 用户名字段为空。
                showStringResource(context, R.string.prompt_empty_username);

            } else if ("1".equals(errorCode)) {
                // 无法创建邮箱记录。
                showStringResource(context, R.string.prompt_fail_create_email);

            } else if ("0".equals(errorCode)) {
                // 注册成功。
                showStringResource(context, R.string.prompt_success_registration);

            } else if ("-1".equals(errorCode)) {
                // 用户名已存在。
                showStringResource(context, R.string.prompt_already_exists_username);

            } else if ("-2".equals(errorCode)) {
                // 用户名不允许。
                showStringResource(context, R.string.prompt_not_allow_username);

            } else if ("-3".equals(errorCode)) {
                // 密码强度不够。
                showStringResource(context, R.string.prompt_password_too_weak);

            } else if ("-4".equals(errorCode)) {
                // 邮箱地址不合法。
                showStringResource(context, R.string.prompt_invalid_email);

            } else if ("-5".equals(errorCode)) {
                // 邮箱地址不合法。
                showStringResource(context, R.string.prompt_invalid_email);

            } else if ("-6".equals(errorCode)) {
                // 无效的邮箱账号，邮箱账号不能以数字开头。
                showStringResource(context, R.string.prompt_email_start_with_number);

            } else if ("-7".equals(errorCode)) {
                // 用户名不能短于三个字符。
                showStringResource(context, R.string.prompt_email_too_short);

            } else {
                // Every integer from -7 to 13 is listed above, so only codes outside that range,
                // or non-numeric strings other than AppIdError, reach this fallback.
                showToast(context,"ErrorCode:" + errorCode);
            }
        }
    }

    /**
     * 登录请求返回码
     */
    private static void handleLoginError(Context context, String errorCode) {

        if (!TextUtils.isEmpty(errorCode)) {

            // Codes 14 and 16 both show the not-allowed-username prompt, and code 6 shows the same
            // invalid-app-ID prompt as AppIdError.
            if ("AppIdError".equals(errorCode)) {
                // 无效的应用ID
                showStringResource(context, R.string.prompt_invalid_app_id);

            } else if ("16".equals(errorCode)) {
                // 用户名不允许
                showStringResource(context, R.string.prompt_not_allow_username);

            } else if ("15".equals(errorCode)) {
                // 用户名或密码错误
                showStringResource(context, R.string.prompt_username_or_password_error);

            } else if ("14".equals(errorCode)) {
                // 用户名不允许
                showStringResource(context, R.string.prompt_not_allow_username);

            } else if ("13".equals(errorCode)) {
                // 同IP提交数据过快
                showStringResource(context, R.string.prompt_ip_submit_once_every_5_seconds);

            } else if ("12".equals(errorCode)) {
                // 请求过于频繁
                showStringResource(context, R.string.prompt_request_frequent);

            } else if ("11".equals(errorCode)) {
                // 缺少必须的参数
                showStringResource(context, R.string.prompt_empty_value);

            } else if ("10".equals(errorCode)) {
                // 空的json包
                showStringResource(context, R.string.prompt_empty_json);

            } else if ("9".equals(errorCode)) {
                // 没有设备信息
                showStringResource(context, R.string.prompt_no_device_information);

            } else if ("8".equals(errorCode)) {
                // 无效的键值
                showStringResource(context, R.string.prompt_invalid_key_value);

            } else if ("7".equals(errorCode)) {
                // JSON数据解析错误
                showStringResource(context, R.string.prompt_json_parse_error);

            } else if ("6".equals(errorCode)) {
                // 无效的应用ID
                showStringResource(context, R.string.prompt_invalid_app_id);

            } else if ("5".equals(errorCode)) {
                // Code 5 shows the no-device-information prompt, the same text as code 9.
                showStringResource(context, R.string.prompt_no_device_information);

            } else if ("4".equals(errorCode)) {
                // 密码错误五次
                showStringResource(context, R.string.prompt_wrong_password_five_times);

            } else if ("3".equals(errorCode)) {
                showStringResource(context, R.string.prompt_empty_email_or_phone);

            } else if ("2".equals(errorCode)) {
                // 密码为空
                showStringResource(context, R.string.prompt_empty_password);

            } else if ("1".equals(errorCode)) {
                // 未完成注册
                showStringResource(context, R.string.prompt_incomplete_registration);

            } else if ("0".equals(errorCode)) {
                // 登录成功，不提示

            } else {
                // Every code from 0 to 16 is listed, and 0 is handled by an empty branch, so only
                // negative, larger or non-numeric codes reach this fallback.
                showToast(context,"ErrorCode:" + errorCode);
            }
        }
    }

    /**
     * 发送验证码请求返回码
     */
    private static void handleVerifyError(Context context, String errorCode) {

        if (!TextUtils.isEmpty(errorCode)) {

            // Verify results cover 13 down to -2 without gaps; code 6 repeats the AppIdError
            // prompt, and success code 0 shows a generic success prompt rather than an
            // operation-specific one.
            if ("AppIdError".equals(errorCode)) {
                // 无效的应用ID
                showStringResource(context, R.string.prompt_invalid_app_id);

            } else if ("13".equals(errorCode)) {
                // 同IP提交数据过快
                showStringResource(context, R.string.prompt_ip_submit_once_every_5_seconds);

            } else if ("12".equals(errorCode)) {
                // 此IP地址1分钟内已发送过一次验证码，不能再重复发送
                showStringResource(context, R.string.prompt_ip_only_send_one_code_1_minutes);

            } else if ("11".equals(errorCode)) {
                // 缺少必须的参数
                showStringResource(context, R.string.prompt_empty_value);

            } else if ("10".equals(errorCode)) {
                // 空的json包
                showStringResource(context, R.string.prompt_empty_json);

            } else if ("9".equals(errorCode)) {
                // 没有设备信息
                showStringResource(context, R.string.prompt_no_device_information);

            } else if ("8".equals(errorCode)) {
                // 无效的键值
                showStringResource(context, R.string.prompt_invalid_key_value);

            } else if ("7".equals(errorCode)) {
                // JSON数据解析错误
                showStringResource(context, R.string.prompt_json_parse_error);

            } else if ("6".equals(errorCode)) {
                // 无效的应用ID
                showStringResource(context, R.string.prompt_invalid_app_id);

            } else if ("5".equals(errorCode)) {
                // Uid为空
                showStringResource(context, R.string.prompt_empty_uid);

            } else if ("4".equals(errorCode)) {
                // 该手机号已验证，无需再次验证。
                showStringResource(context, R.string.prompt_phone_already_verified);

            } else if ("3".equals(errorCode)) {
                // 无效的手机号
                showStringResource(context, R.string.prompt_invalid_phone_number);

            } else if ("2".equals(errorCode)) {
                // 没有进行过手机验证。
                showStringResource(context, R.string.prompt_unverified_phone);

            } else if ("1".equals(errorCode)) {
                // 验证码类型错误。
                showStringResource(context, R.string.prompt_error_type);

            } else if ("0".equals(errorCode)) {
                // 验证码发送成功。
                showStringResource(context, R.string.prompt_success);

            } else if ("-1".equals(errorCode)) {
                // 无法发送验证码。
                showStringResource(context, R.string.prompt_can_not_send_code);

            } else if ("-2".equals(errorCode)) {
                // 验证码发送失败。
                showStringResource(context, R.string.prompt_fail_send);

            } else {
                // Only codes outside -2..13 and strings other than AppIdError end here.
                showToast(context,"ErrorCode:" + errorCode);
            }
        }
    }

    /**
     * Every message uses Toast.LENGTH_LONG. A Toast has to be created on a thread with a Looper,
     * normally the main thread, so callers on worker threads need to post back to it first.
     */
    public static void showToast(Context context, String msg){
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public static void showStringResource(Context context, int stringResId){
        // getString resolves against the context's current configuration, so the prompt follows
        // the device locale; an id that does not name a string resource throws
        // Resources.NotFoundException.
        String string = context.getResources().getString(stringResId);
        showToast(context, string);
    }
}
