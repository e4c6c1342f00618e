package widgetconfig

/**
 * The widget configuration's picked option, which StateSetterLambda's last kind stores into its
 * state; [WidgetConfigActivity.defaultSelection][cyvinix.wallpaper.one4wall.widgets.WidgetConfigActivity]
 * is the one it starts from.
 */
class WidgetSelection
