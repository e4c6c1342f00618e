package i0

// Plain stand-in for a lazy layout's item provider under its shrunk name (internal in the served
// foundation): the value that StateAccessor kind 3 reads from the provider lambda in its state.
interface c0_2
