// The signed-in user record of the Firebase Auth stand-in (ag.d_2) under the name the account
// checks give it; its info holds the uid, name and e-mail.
package account

typealias CurrentUser = ag.d_2
