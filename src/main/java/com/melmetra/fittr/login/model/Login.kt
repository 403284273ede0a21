package com.melmetra.fittr.login.model

import com.melmetra.fittr.enrolment.model.billingaddress.CountryCode

/**
 * Reply of the login and sign-up requests, read with Gson's LOWER_CASE_WITH_UNDERSCORES policy
 * (is_coach becomes isCoach).
 */
class Login {
    var token: String? = null
    var userId: String? = null
    var userName: String? = null
    var name: String? = null
    var email: String? = null
    var phone: String? = null
    var countryCode: String? = null
    var countryCodeObj: CountryCode? = null
    var userEvent: String? = null
    var isCoach: Int = 0
    var isPersonalTrainer: Int = 0
    var isVerified: String? = null
    var prevLogin: String? = null
    var chatConfig: ChatConfig? = null
}
