package app.wallpaper5

/** The app's account services as its screens reach them through the application. */
class AppContainer(val accountRepository: BillingManager)
