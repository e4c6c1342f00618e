package r9

/** A marketing campaign the Daily screen features; its members come with the Daily screen's job. */
class Campaign
