package ru.telvenex.schoolboy.util

class AccountDataFormatValidator {
    companion object {
        /**
         * One start character '+'
         * then exactly 11 digits
         * */
        private val phoneRegex = Regex("^\\+\\d{11}$")

        /**
         * [RULES] - phone number should match international form with 11 digits.
         * Allowed short from for Russian numbers(starts with `8`)
         * */
        fun isValidPhone(phone: String): Boolean {
            // Separators are stripped before matching, so "8 (912) 345-67-89" becomes
            // "+79123456789" and passes.
            return formatPhoneNumber(phone).matches(phoneRegex)
        }

        /**
         *  All symbols included into the group:
         *  `-`, `.`, `(`, `)`, and any space character
         * */
        private fun formatPhoneNumber(phone:String):String{
            //Delete separator symbols: `-`, `.`, `(`, `)` and whitespace
            val purePhone = phone.replace(Regex("[-.()\\s]"),"")
            //replace `8` with `+7` For russian numbers
            return if(purePhone.length == 11 && purePhone.startsWith("8")){
                // Only the leading 8 changes; "89123456789" gives "+79123456789", twelve
                // characters, which is what the regex needs.
                purePhone.replaceFirst("8","+7")
            } else purePhone
        }
    }
}
