package com.vk.lists;

/**
 * Reports scroll direction only when the vertical shift is larger than scrollThreshold pixels,
 * which filters out jitter. Horizontal movement is ignored.
 */
abstract class ScrollThresholdListener implements PagingOnScrollListener {

    private int scrollThreshold = 2;

    @Override
    public void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount, int pixelsScrolledHorisontally, int pixelsScrolledVertically) {

        // Strictly greater: with the default of 2, a shift of 2 pixels reports nothing and a shift
        // of 3 does.
        boolean scrolledOverThreshold = Math.abs(pixelsScrolledVertically) > scrollThreshold;

        if (scrolledOverThreshold) {
            if (pixelsScrolledVertically > 0) { // Зафиксирован сдвиг вверх
                onScrollUp();
            } else {
                onScrollDown();
            }
        }
    }

    public abstract void onScrollDown();

    public abstract void onScrollUp();

    /**
     * Порог прокрутки. Используется для определения направления скроллинга. Задается в пикселях
     *
     * @param scrollThreshold порог прокрутки в пикселях
     */
    @SuppressWarnings("unused")
    public void setScrollThreshold(int scrollThreshold) {
        this.scrollThreshold = scrollThreshold;
    }

}
