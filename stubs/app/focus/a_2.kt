package app.focus

// Plain stand-in for a Compose focus type under its shrunk name (its real class is not identified): UnitLambda only casts to it.
class a_2
