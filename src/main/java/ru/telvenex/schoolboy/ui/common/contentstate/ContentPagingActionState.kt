package ru.telvenex.schoolboy.ui.common.contentstate

/**
 * Each state is a one-off loading action rather than a full screen state. Progress states are
 * singletons and carry no data. Data keeps allData nullable while pageData is always present, and
 * errors are split so a failed later page can be told apart from a failed first page.
 */
sealed class ContentPagingActionState {
    // Завершение загрузки
    object FinishProgress : ContentPagingActionState()

    // Загрузка для пустой страницы: Изначальная загрузка или загрузка с нуля (после фильтрации)
    object EmptyProgress : ContentPagingActionState()

    // Фоновая загрузка данных (форс рефреш)
    object RefreshProgress : ContentPagingActionState()

    // Загрузка данных (для страницы с данными)
    object LoadingProgress : ContentPagingActionState()

    // Загрузка следующей страницы
    object LoadingPageProgress : ContentPagingActionState()

    // Получены данные
    data class Data<T>(
        val allData: List<T>?,
        val pageData: List<T>,
    ) : ContentPagingActionState()

    // Ошибка при загрузке первой страницы
    data class LoadingError(
        val error: Throwable,
    ) : ContentPagingActionState()

    // Ошибка при загрузке другой страницы
    data class LoadingPageError(
        val error: Throwable,
    ) : ContentPagingActionState()
}
