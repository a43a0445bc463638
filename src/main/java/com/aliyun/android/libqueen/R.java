package com.aliyun.android.libqueen;

public final class R {
    public R() {
    }

    public static final class string {
        public static final int queen_log_license_verify_feature_msg_0 = 2131230748;
        public static final int queen_log_license_verify_feature_msg_1 = 2131230749;
        public static final int queen_log_license_verify_feature_msg_2 = 2131230750;
        public static final int queen_log_license_verify_feature_msg_3 = 2131230751;
        public static final int queen_log_license_verify_feature_msg_4 = 2131230752;
        public static final int queen_log_license_verify_feature_msg_max = 2131230753;
        public static final int queen_log_license_verify_msg_0 = 2131230754;
        public static final int queen_log_license_verify_msg_1 = 2131230755;
        public static final int queen_log_license_verify_msg_2 = 2131230756;
        public static final int queen_log_license_verify_msg_3 = 2131230757;
        public static final int queen_log_license_verify_msg_4 = 2131230758;
        public static final int queen_log_license_verify_msg_5 = 2131230759;
        public static final int queen_log_license_verify_msg_6 = 2131230760;
        public static final int queen_log_license_verify_msg_7 = 2131230761;
        public static final int queen_log_license_verify_msg_8 = 2131230762;
        public static final int queen_log_license_verify_msg_max = 2131230763;
        public static final int queen_log_result_detect_face_none = 2131230764;
        public static final int queen_log_result_detect_face_num = 2131230765;
        public static final int queen_log_result_failed = 2131230766;
        public static final int queen_log_result_file_error = 2131230767;
        public static final int queen_log_result_file_not_exist = 2131230768;
        public static final int queen_log_result_file_unzip_error = 2131230769;
        public static final int queen_log_result_invalid_handle = 2131230770;
        public static final int queen_log_result_invalid_params = 2131230771;
        public static final int queen_log_result_net_error = 2131230772;
        public static final int queen_log_result_no_effect = 2131230773;
        public static final int queen_log_result_timeout = 2131230774;

        public string() {
        }
    }
}
