package app.ui3;

// Compose foundation's MutatePriority under a translated name: who may interrupt a running scroll.
public enum ScrollPriority {
    Default,
    UserInput,
    PreventUserInput
}
