package ru.telvenex.schoolboy.interactor
