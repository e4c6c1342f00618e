// Plain stand-ins for Firebase Auth's MultiFactorInfo (l_2), PhoneMultiFactorInfo (n_2) and
// TotpMultiFactorInfo (p_2) under their shrunk names.
package zf

abstract class l_2

class n_2(val enrollmentTimestamp: Long, val uid: String?, val displayName: String?, val phoneNumber: String?) : l_2()

class p_2(val uid: String?, val displayName: String?, val enrollmentTimestamp: Long, val totpInfo: Any?) : l_2()
