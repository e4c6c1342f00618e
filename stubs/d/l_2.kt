// androidx.activity's ComponentActivity under its shrunk name (the activity that hosts the screen, as a link
// handler holds it): the served class itself.
package d

typealias l_2 = androidx.activity.ComponentActivity
