package access

/** The free trial as the Daily screen shows it; its members come with the Daily screen's job. */
class TrialState
