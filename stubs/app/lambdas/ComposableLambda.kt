package app.lambdas

// Another translation's name for ComposableLambdaImpl (key, lowered body, tracked): the shrunk r1.d_2 that the
// build's stand-in holds.
typealias ComposableLambda = r1.d_2
