package com.valtanex.sdk.ui.compose.animation

/**
 * Keeps the title, passes both endpoints through transform and retypes the spec with mapOutput,
 * which lets a meta change its property type.
 */
fun <T, R> TargetPropMeta<T>.mapProp(initializer: TargetPropInitializer<R>,
                                     transform: (T) -> R): TargetPropMeta<R> {
    return TargetPropMeta.create(
        title = title,
        from = transform(from),
        to = transform(to),
        animationSpec = spec.mapOutput(),
        initializer = initializer
    )
}
